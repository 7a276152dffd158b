/*
 * Supplies a list or grid widget with square image cells, one per URL in the given list, each
 * sized by the side length passed to the constructor. getCount takes the number of cells from the
 * list size. Each getView call inflates a cell, sets its size and hands the URL to the shared
 * image loader, with the same default course drawable passed twice.
 */
package com.weldano.sunmobile.schoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;

import java.util.List;

public class OriginalImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Side length in pixels, used for both the width and the height of every cell.
     */
    private int with;
    private List<String> imgUrlList;

    public OriginalImageAdapter(Context context, List<String> imgUrlList, int with) {
        this.context = context;
        this.imgUrlList = imgUrlList;
        this.with = with;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        if (imgUrlList != null) {
            return imgUrlList.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        if (imgUrlList != null) {
            return imgUrlList.get(position);
        }
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, and the passed-in convertView is replaced rather
        // than reused.
        convertView = View.inflate(context, R.layout.include_iv, null);
        String imgUrl = imgUrlList.get(position);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(with, with);
        ImageView ivPublishInclude = (ImageView) convertView.findViewById(R.id.iv_publish_Include);
        convertView.setLayoutParams(param);
        ImageLoad.getInstance().displayImage(context, ivPublishInclude, imgUrl, R.drawable.default_course_270, R.drawable.default_course_270);
        return convertView;
    }

    protected class ViewHolder {
        public ImageView ivPublishInclude;

        public ViewHolder(View view) {
        }
    }
}
