/*
 * Backs a RecyclerView of up to nine square picture slots for composing a post: one slot per local
 * file path, plus a trailing add-photo slot while fewer than nine paths exist. Each slot's side is
 * 63dp, converted to pixels once in the constructor. onBindViewHolder loads each file through
 * Glide by its path, and Glide falls back to the add-photo drawable while loading or on error.
 */
package com.weldano.sunmobile.schoolmate.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;

public class PublishDynamicAdapter extends RecyclerView.Adapter {

    private Activity mActivity;

    private ArrayList<String> mListData;
    private int with;

    public PublishDynamicAdapter(ArrayList<String> listData, Activity context) {
        mListData = listData;
        mActivity = context;
        with = DisplayUtil.dip2px(context, 63.0F);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.public_adp_recycle, null);
        ViewHolder holder = new ViewHolder(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(with, with);
        view.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // 最后一项（未满9张时）显示添加按钮
        if (getItemCount() - 1 == position && position < 8) {
            viewHolder.ivAddImg.setImageResource(R.drawable.add_photo);
        } else if (position < mListData.size()) {
            Uri uri = Uri.fromFile(new File(mListData.get(position)));
            Glide.with(mActivity)
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.add_photo)
                    .error(R.drawable.add_photo)
                    .into(viewHolder.ivAddImg);

        } else {
            // Reached with exactly eight paths: the count is 9, and position 8 is last but not
            // below 8 and lies past the list, so the add button is set here.
            viewHolder.ivAddImg.setImageResource(R.drawable.add_photo);
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot is added for the add button, and the total is capped at nine, so paths
        // beyond the ninth are never shown.
        int size = mListData.size() + 1;
        if (size > 9) {
            size = 9;
        }
        return size;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAddImg;

        public ViewHolder(View view) {
            super(view);
            ivAddImg = (ImageView) view.findViewById(R.id.iv_add_img);
        }
    }

}
