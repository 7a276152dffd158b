/*
 * Shows the live playback list from the play history request, with pull-to-refresh and paged
 * loading, and opens a playback detail screen when a row is tapped. initData builds the list and
 * adapter and starts the first refresh. onRefresh and onLoadMore only change the page counter kept
 * on the IMineActionImpl instance and then call requestData. Its callbacks either fill the list or
 * step the counter back.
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

/**
 * 我的直播回放
 */
public class MineLiveRecordeActivity extends BaseActivityWithTopList {
    /**
     * The same list instance the adapter was given, so results are added to it in place and then
     * notifyDataSetChanged redraws the rows.
     */
    private List<LivePlaybackListEntity> mDataList;
    private LivePlayBackListAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    @Override
    public void onWidgetClick(View v) {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getApplication(), LivePlaybackDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mDataList.get(position).getPlaybackid());
        startActivity(intent);
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success handler clear the list before adding, so a refresh replaces the
        // rows instead of appending to them.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The counter moves forward before the request. If the request fails, the callbacks step
        // it back, so the next load-more asks for the same page again: page 3 fails, the counter
        // returns to 2, and the next load-more requests 3.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void initData() {
        setTopBarTitle(getResources().getString(R.string.mine_live_recode));
        mDataList = new ArrayList<>();
        mAdapter = new LivePlayBackListAdapter(this, mDataList);
        setAdapter(mAdapter);

        // Must exist before onRefresh, because the page counter lives on this object.
        mActionImpl = new IMineActionImpl(this);
        onRefresh();
    }

    /**
     * 直播回放列表
     */
    public void requestData() {
        mActionImpl.getPlayHistoryList(true, new IApiCallbackListener<MineJoinLiveApiResponse>() {
            @Override
            public void onSuccess(MineJoinLiveApiResponse result) {
                refreshComplete();
                // A non-zero code is handled like a failure, and the list stays unchanged.
                if (result.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mDataList.clear();
                    }

                    mDataList.addAll(result.getPlaybackList());
                    notifyDataSetChanged();
                } else if (mActionImpl.page > 1) {
                    // The guard keeps the counter from dropping below 1 when the first page fails.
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
}
