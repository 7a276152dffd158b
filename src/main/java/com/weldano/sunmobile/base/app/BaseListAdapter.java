/*
 * Base list adapter that inflates one row layout per new view and keeps a holder in that view's
 * tag; subclasses give the layout id, build the holder and fill it for each item in
 * initializeViews.
 */
package com.weldano.sunmobile.base.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 子类给出条目布局, ViewHolder 和数据绑定
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Held by reference, not copied, so edits to the passed list show after notifyDataSetChanged;
     * a null list makes getCount return 0.
     */
    protected List<T> mList;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * 条目布局id
     */
    protected abstract int getLayout();

    protected abstract ViewHolder getViewHolder(View convertView);

    protected abstract void initializeViews(T item, ViewHolder holder, int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given, so getViewHolder runs once per
        // inflated view and later calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayout(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    public static class ViewHolder {
    }
}
