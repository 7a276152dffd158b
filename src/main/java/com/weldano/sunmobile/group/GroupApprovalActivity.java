/*
 * Shows the user's pending group approval requests in a pull-to-refresh list supplied by the base
 * list activity. initData creates mPendingList and passes that same list object to
 * GroupApprovalAdapter along with the group action object. getData can then refill the list in
 * place and notify the adapter. Each load shows a progress dialog. Both the success path and the
 * failure path end the refresh and dismiss the dialog.
 */
package com.weldano.sunmobile.group;

import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.adapter.GroupApprovalAdapter;
import com.weldano.sunmobile.model.api.GroupPendingApiResponse;
import com.weldano.sunmobile.model.app.group.GroupPendingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 组群-我的审批
 */
public class GroupApprovalActivity extends BaseActivityWithTopList {

    private GroupActionImpl mActionImpl;
    /**
     * The adapter reads this same list object, so it must only be changed in place, with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    List<GroupPendingEntity> mPendingList;
    private GroupApprovalAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.group_popup_shenpi);

        mActionImpl = new GroupActionImpl(getApplicationContext());
        mPendingList = new ArrayList<>();
        mAdapter = new GroupApprovalAdapter(getWindow(), mPendingList, mActionImpl);
        setAdapter(mAdapter);
        getData();
    }

    /**
     * Each call replaces the whole list rather than loading a page. A successful response clears
     * the old entries first, so a pull-to-refresh never leaves duplicates.
     */
    private void getData() {
        //获取待审批列表
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getGroupPendingList(new IApiCallbackListener<GroupPendingApiResponse>() {
            @Override
            public void onSuccess(GroupPendingApiResponse data) {
                if (data.getCode() == 0) {
                    mPendingList.clear();
                    List<GroupPendingEntity> list = data.getPendingList();
                    // showContent is called only when at least one entry is pending. The adapter
                    // is notified even when the list is empty, so rows from an earlier load are
                    // removed.
                    if (list != null && list.size() > 0) {
                        showContent();
                        mPendingList.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // These two calls run whether or not the code is 0. The refresh spinner and the
                // progress dialog never stay on screen after a response.
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String errorMessage) {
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
        getData();
    }

    /**
     * No paging exists here. A load-more request only ends the refresh state, so the list footer
     * stops loading.
     */
    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
