package com.weldano.sunmobile.base.app;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 包含上拉加载的GridView Fragment
 */
public abstract class BaseFragmentWithGrid extends BaseFragment implements ILoadMoreListener, AdapterView.OnItemClickListener {
    @Bind(R.id.include_loadmore_gv)
    protected GridView mLoadMoreGridView;
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    private BaseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_grid;
    }

    @Override
    public void initWidget() {
        // The loading view stays up until notifyDataSetChanged shows the rows or the empty notice.
        showLoading(R.string.alert_load_ing);
        mLoadMoreGridView.setOnItemClickListener(this);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    /**
     * The adapter is kept so that notifyDataSetChanged can check the row count.
     */
    protected void setAdapter(BaseAdapter adapter) {
        mLoadMoreGridView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // Both views are set back to null on unbind, so this call may arrive after the views are
        // gone.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    protected void loadMoreFinish(boolean hasMore) {
        mPtrFrameLayout.loadMoreFinish(hasMore);
    }

    protected void notifyDataSetChanged() {
        // Rows are shown only when an adapter is set and has at least one row; with no adapter or
        // zero rows the empty notice shows.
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
