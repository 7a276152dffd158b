/*
 * Paged, pull-to-refresh list of back-office staff; the row the user taps is returned to the
 * calling activity. initData creates the action, the list and the adapter, then loads the first
 * page. onRefresh resets mLiveAction.page to 1 and onLoadMore increments it, and both end up in
 * requestData. The success callback reads that same page field to decide between replacing and
 * appending rows. Tapping a row sets a RESULT_OK intent carrying the staff id and username, then
 * finishes the activity.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.adapter.LiveStaffSelAdapter;
import com.weldano.sunmobile.model.api.LiveBackOfficeApiResponse;
import com.weldano.sunmobile.model.app.live.LiveStaffSelEntity;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择管理人员
 */
public class LiveStaffSelActivity extends BaseActivityWithTopList {

    private LiveActionImpl mLiveAction;
    /**
     * This is the same instance handed to the adapter, so it is changed in place rather than
     * reassigned; notifyDataSetChanged then shows the new rows.
     */
    private List<LiveStaffSelEntity> mDataList;
    private LiveStaffSelAdapter mAdataper;

    @Override
    protected int getTopBarId() {

        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTopBarTitle(R.string.live_staffsel);
    }

    @Override
    public void initData() {
        mLiveAction = new LiveActionImpl(this);
        mDataList = new ArrayList<>();
        mAdataper = new LiveStaffSelAdapter(this, mDataList);
        setAdapter(mAdataper);
        // Loads with whatever page the new LiveActionImpl starts at, because nothing here sets
        // page before the first call.
        requestData();


    }

    private void requestData() {
        mLiveAction.getBackOfficeList("",new IActionCallbackListener<LiveBackOfficeApiResponse>() {
            @Override
            public void onSuccess(LiveBackOfficeApiResponse liveBackOfficeApiResponse, Object... obj) {
                refreshComplete();
                dismissDialog();

                // The response list may be null or empty; the next checks skip adding in those
                // cases.
                List<LiveStaffSelEntity> liveStaffList = liveBackOfficeApiResponse.getBackofficeList();


                // Page 1 means a refresh, so the old rows are dropped first. Example: after
                // loading pages 1–3, onRefresh sets page to 1, and the result replaces all three
                // pages.
                if (mLiveAction.page == 1) mDataList.clear();

                if (liveStaffList != null && liveStaffList.size() > 0) {
                    mDataList.addAll(liveStaffList);
                }

                // The content view is switched to only when at least one row exists; an empty
                // result leaves the current view state unchanged.
                if (mDataList != null && mDataList.size() > 0) {
                    showContent();
                }

                notifyDataSetChanged();
            }

            // Ends the refresh and dialog. The list is left as it was; a failed later page rolls
            // the page counter back so it is requested again.
            @Override
            public void onFailure(String code, String errorMessage) {
                refreshComplete();
                dismissDialog();
                if (mLiveAction.page > 1) mLiveAction.page--;
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        mLiveAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the success callback appends. If that
        // page fails, onFailure steps the counter back.
        mLiveAction.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes mDataList directly. The id goes under ACTIVITY_ID and the username
        // under ACTIVITY_CONTENT for the caller to read.
        intent.putExtra(AppConstants.ACTIVITY_ID, mDataList.get(position).getId());
        intent.putExtra(AppConstants.ACTIVITY_CONTENT, mDataList.get(position).getUsername());//返回昵称
        setResult(RESULT_OK, intent);
        finish();
    }
}
