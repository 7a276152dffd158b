/*
 * Callback that receives the position of a clicked banner page.
 */
package com.weldano.sunmobile.utils.widget.convenientbanner.listener;

/**
 * 轮播页点击
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
