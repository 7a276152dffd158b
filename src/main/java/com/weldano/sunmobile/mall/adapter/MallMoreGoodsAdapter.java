/*
 * Shows the images of several goods as square cells in a RecyclerView, one cell per GoodsEntity.
 * Each image is loaded through ImageLoad with a default drawable. The list given to the
 * constructor is kept as given and drives both the item count and the image bound at each
 * position.
 */
package com.weldano.sunmobile.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.utils.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 描述：订单中多件商品图片列表的适配器
 */
public class MallMoreGoodsAdapter extends RecyclerView.Adapter {
    private ArrayList<GoodsEntity> mListData;

    private Activity mActivity;

    /**
     * Cell width and height in pixels, converted once from 78dp for the constructing activity's
     * screen density.
     */
    private int with;

    public MallMoreGoodsAdapter(ArrayList<GoodsEntity> listData, Activity context) {
        this.mListData = listData;
        mActivity = context;
        with = DisplayUtil.dip2px(context, 78);
    }

    @Override
    public MallMoreGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated without a parent, so the layout params set just below, with by with
        // in a LinearLayout, give its only size.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.public_adp_recycle, null);
        MallMoreGoodsAdapter.ViewHolder vh = new MallMoreGoodsAdapter.ViewHolder(v); //创建ViewHolder
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(with, with);
        v.setLayoutParams(lp);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // The image at the given position is loaded into the cell with the application context.
        // The default drawable is shown while loading and on error.
        ImageLoad.getInstance().displayImage(mActivity.getApplicationContext(), holder1.ivAddImg, mListData.get(position).getGoodsImg(), R.drawable.default_course_270, R.drawable.default_course_270);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }


    /**
     * 描述：ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAddImg;      //图标

        public ViewHolder(View view) {
            super(view);
            ivAddImg = (ImageView) view.findViewById(R.id.iv_add_img);
        }
    }
}
