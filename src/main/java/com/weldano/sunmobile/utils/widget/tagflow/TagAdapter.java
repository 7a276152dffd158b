/*
 * Supplies TagFlowLayout's tags from a list held by reference. getCount treats a null list as
 * empty, while getItem passes the index straight to the list. notifyDataChanged does nothing until
 * a layout registers itself, and it keeps only one listener.
 */
package com.weldano.sunmobile.utils.widget.tagflow;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器，数据变化后调用 notifyDataChanged 重建标签
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * 生成一个标签的 View
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
