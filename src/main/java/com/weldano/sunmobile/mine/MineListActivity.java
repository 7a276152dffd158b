/*
 * Base for paged "mine" list screens. initData builds the action object, an empty shared list and
 * the subclass adapter, then refreshes. onRefresh resets page to 1 and onLoadMore increments it
 * before requestData sends the subclass request. The callback clears the list only for page 1,
 * appends any returned items and notifies the adapter. On an error code or a failure the page is
 * rolled back, so a failed load of page 3 leaves page at 2 and the next load-more asks for page 3
 * again.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 分页列表页面: 子类给出适配器, 请求和回复中的列表; 第 1 页替换列表, 之后的页追加
 */
public abstract class MineListActivity<T> extends BaseActivityWithTopList {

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

    @Override
    public void initData() {
        mActionImpl = new IMineActionImpl(this);
        mList = new ArrayList<>();
        // mActionImpl and mList are set first because onRefresh writes mActionImpl.page and the
        // reply adds into mList.
        setAdapter(createAdapter());
        onRefresh();
    }

    private void requestData() {
        request(new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Ends the refresh or load indicator on every successful reply, whether or not the
                // code is 0.
                refreshComplete();
                if (response.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mList.clear();
                    }
                    List<T> list = getList(response);
                    if (list != null) {
                        mList.addAll(list);
                    }
                    notifyDataSetChanged();
                } else if (mActionImpl.page > 1) {
                    // Page 1 is never decremented, so a failed refresh keeps page at 1 and leaves
                    // the old list in place, since clearing happens only on success.
                    mActionImpl.page--;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onWidgetClick(View v) {
    }
}
