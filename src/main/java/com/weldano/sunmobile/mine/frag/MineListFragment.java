/*
 * Base of the paged "mine" lists. initData builds the action object, the shared list and the
 * adapter, then loads page 1. onRefresh and onLoadMore set mActionImpl.page and call requestData.
 * The callback either rebuilds the list from page 1 or appends the next page, and on an error it
 * steps the page back. Subclasses supply the adapter, the request and the list taken from the
 * reply.
 */
package com.weldano.sunmobile.mine.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 分页列表碎片: 子类给出适配器, 请求和回复中的列表; 第 1 页替换列表, 之后的页追加
 */
public abstract class MineListFragment<T> extends BaseFragmentWithList {

    /**
     * Besides making the requests, it holds the page counter that onRefresh, onLoadMore and the
     * callback change.
     */
    protected IMineActionImpl mActionImpl;
    /**
     * 与适配器共用, 只在原处增删
     */
    protected List<T> mList;

    /**
     * 以 mList 为数据的适配器
     */
    protected abstract BaseAdapter createAdapter();

    /**
     * 请求 mActionImpl.page 页
     */
    protected abstract void request(IApiCallbackListener<ApiResponse> listener);

    /**
     * 回复中的列表, 可为 null
     */
    protected abstract List<T> getList(ApiResponse response);

    /**
     * 把标签放进参数 (ACTIVITY_TYPE)
     */
    static <F extends MineListFragment> F withTag(F fragment, TagEntity tag) {
        // A new Bundle replaces any arguments the fragment had before, and the tag is its only
        // entry.
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.ACTIVITY_TYPE, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 参数中标签的 id, 没有标签时为 0 (全部)
     */
    protected int getTagId() {
        // Returns 0 when there are no arguments or the stored value is not a TagEntity.
        Object tag = getArguments() == null ? null : getArguments().getSerializable(AppConstants.ACTIVITY_TYPE);
        return tag instanceof TagEntity ? ((TagEntity) tag).getTagId() : 0;
    }

    @Override
    public void initData() {
        // Order matters here: mList must exist before createAdapter, because subclass adapters are
        // built around it, and the adapter must be set before onRefresh so the first reply has a
        // view to fill.
        mActionImpl = new IMineActionImpl(getContext());
        mList = new ArrayList<>();
        setAdapter(createAdapter());
        onRefresh();
    }

    private void requestData() {
        request(new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Stops the refresh or load indicator on every reply, including a reply with a
                // nonzero code.
                refreshComplete();
                if (response.getCode() == 0) {
                    // Page 1 clears the list so that a refresh replaces it; later pages append.
                    // For example, 20 rows plus a page-2 reply of 10 gives 30.
                    if (mActionImpl.page == 1) {
                        mList.clear();
                    }
                    List<T> list = getList(response);
                    if (list != null) {
                        mList.addAll(list);
                    }
                    // Runs even when the reply list is null, so a cleared page 1 shows as empty.
                    notifyDataSetChanged();
                } else if (mActionImpl.page > 1) {
                    // Undoes the increment from onLoadMore so the next load asks for the same page
                    // again. For example, a failed page 3 sets page back to 2, and the next load
                    // asks for page 3 again. Page 1 is never lowered.
                    mActionImpl.page--;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // The same rollback as for a nonzero code, applied when the request itself fails.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the list before adding rows.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the callback lowers it again if the request
        // fails.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
