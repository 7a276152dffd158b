/*
 * Lists, page by page, the live playbacks the user has joined. initData builds the adapter over
 * mDataList and then calls onRefresh, which sets the action's page to 1 and requests data;
 * onLoadMore increments the page first. A response with code 0 replaces the list on page 1 and
 * appends to it on later pages. A non-zero code on a later page steps the page back, so the next
 * load-more asks for the same page again.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.live.LivePlaybackDetailActivity;
import com.weldano.sunmobile.live.adapter.LivePlayBackListAdapter;
import com.weldano.sunmobile.model.api.MineJoinLiveApiResponse;
import com.weldano.sunmobile.model.app.live.LivePlaybackListEntity;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class MineJoinLiveActivity extends BaseActivityWithTopList {

    private List<LivePlaybackListEntity> mDataList;
    private LivePlayBackListAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    /**
     * Clicks on widgets are not handled on this screen.
     */
    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped playback's detail screen, passing its playback id as ACTIVITY_ID, with
        // position used directly as an index into mDataList.
        Intent intent = new Intent(getApplication(), LivePlaybackDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mDataList.get(position).getPlaybackid());
        startActivity(intent);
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
    public void initData() {
        setTopBarTitle(getResources().getString(R.string.mine_join_live));
        mDataList = new ArrayList<>();
        mAdapter = new LivePlayBackListAdapter(this, mDataList);
        setAdapter(mAdapter);
        // The action must exist before onRefresh uses it, so these two lines must stay in this
        // order.
        mActionImpl = new IMineActionImpl(this);
        onRefresh();
    }

    public void requestData() {
        mActionImpl.getPlayHistoryList(false, new IApiCallbackListener<MineJoinLiveApiResponse>() {
            @Override
            public void onSuccess(MineJoinLiveApiResponse response) {
                // The refresh indicator is stopped whatever the response code is.
                refreshComplete();
                if (response.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mDataList.clear();
                    }
                    mDataList.addAll(response.getPlaybackList());
                    notifyDataSetChanged();
                } else if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Failure stops the refresh indicator and steps a load-more page back. The list
                // stays as it is.
                refreshComplete();
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }
}
