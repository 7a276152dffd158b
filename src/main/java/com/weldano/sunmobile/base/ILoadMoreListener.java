/*
 * A callback pair for pull-to-refresh and load-more; BaseActivity and BaseFragment forward both
 * from their pull-to-refresh handlers.
 */
package com.weldano.sunmobile.base;

/**
 * 下拉刷新 / 上拉加载
 */
public interface ILoadMoreListener {

    void onRefresh();

    void onLoadMore();
}
