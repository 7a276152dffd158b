/*
 * A list screen: a left-button top bar wraps include_ptr_list, whose ListView and pull-to-refresh
 * frame are bound before initWidget runs. initWidget shows the loading text and routes item clicks
 * to the subclass's onItemClick and pull events to its onRefresh and onLoadMore. The subclass sets
 * an adapter with setAdapter, then reports results through notifyDataSetChanged, refreshComplete
 * and loadMoreFinish.
 */
package com.weldano.sunmobile.base.app;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

import butterknife.Bind;

/**
 * 包含标题栏和上拉加载ListView的Activity
 */
public abstract class BaseActivityWithTopList extends BaseActivityWithTop implements ILoadMoreListener, AdapterView.OnItemClickListener {
    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    private BaseAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void initWidget() {
        // This has a visible effect only once initEmptyView has built the empty view, since
        // showLoading changes nothing while mEmptyView is null.
        showLoading(R.string.alert_load_ing);
        mLoadMoreListView.setOnItemClickListener(this);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    protected void setAdapter(BaseAdapter adapter) {
        mLoadMoreListView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    protected void loadMoreFinish(boolean hasMore) {
        mPtrFrameLayout.loadMoreFinish(hasMore);
    }

    /**
     * With no adapter, or an adapter holding 0 items, the empty view with hine_no_content is shown
     * instead of the list.
     */
    protected void notifyDataSetChanged() {
        // 有数据才显示列表, 否则显示空白提示
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showContent();
        } else {
            showLoading();
        }
    }
}
