/*
 * Holds one banner page. createView makes a single stretched ImageView for this holder, and
 * UpdateUI loads the given image string into that same view, so createView must run first. The
 * same default drawable is passed in both drawable slots of displayImage.
 */
package com.weldano.sunmobile.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.utils.widget.convenientbanner.holder.Holder;

/**
 * 首页轮播图的一页：一张海报图片，data 为海报图片地址
 */
public class HomeBannerHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoad.getInstance().displayImage(context, imageView, data, R.drawable.include_course_default, R.drawable.include_course_default);
    }
}
