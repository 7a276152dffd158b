/*
 * Shows a paged list of followed posts. initData builds the row list, the adapter and the action
 * object, then asks for the first page through getData. The page number lives in the action
 * object's public page field: onRefresh sets it to 1, onLoadMore raises it, and a failed request
 * steps it back. A successful reply for page 1 replaces the rows and later pages append to them,
 * always on the same list instance that the adapter was built with.
 */
package com.weldano.sunmobile.mine.frag;

import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.mine.adapter.MineAttentionAdapter;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注-关注岗位
 */

public class MineFindPostFragment extends BaseFragmentWithList {

    /**
     * Holds the paging state in its page field, and is also handed to the adapter.
     */
    private IMineActionImpl mActionImpl;
    private MineAttentionAdapter mAdapter;
    private List<MineRelationEntity> mRelationList;

    @Override
    public void initData() {
        // The empty notice stays until a successful reply brings at least one row.
        showLoading();

        mActionImpl = new IMineActionImpl(getContext());

        mRelationList = new ArrayList<>();
        // The adapter gets this same list instance; getData only changes mRelationList in place
        // and notifies the adapter after each successful reply.
        mAdapter = new MineAttentionAdapter(mActionImpl, getContext(), mRelationList, "DEPART");
        setAdapter(mAdapter);

        getData();
    }

    private void getData() {
        showProgressDialog(R.string.alert_register_ing);
        mActionImpl.getFindPostList(new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse o) {
                refreshComplete();
                // A nonzero code leaves the rows and the view state as they were, and only the
                // progress dialog is closed.
                if (o.getCode() == 0) {
                    // Page 1 is a refresh or the first load, so old rows are dropped; later pages
                    // append, e.g. 10 rows plus a 10-row second page gives 20.
                    if (mActionImpl.page == 1) mRelationList.clear();

                    List<MineRelationEntity> relationList = o.getRelationList();
                    if (relationList != null && relationList.size() > 0) {
                        mRelationList.addAll(relationList);
                    }

                    if (mRelationList.size() > 0) {
                        showContent();
                    } else {
                        // An empty list after a successful reply keeps the empty notice instead
                        // of an empty content view.
                        showLoading();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The guard keeps page at 1 or above: a failed load-more from page 2 returns it to
                // 1, and a failed page-1 request leaves it at 1.
                if (mActionImpl.page > 1) mActionImpl.page--;
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and is stepped back if the request fails.
        mActionImpl.page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
