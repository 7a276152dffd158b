/*
 * Reports zero items. The list therefore shows only what is attached around it, and getView, which
 * never receives a real position, hands back the recycled view as is.
 */
package com.weldano.sunmobile.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 首页列表适配器：首页内容全部在列表头部里，列表本身没有条目
 */
public class HomeFragmentAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
