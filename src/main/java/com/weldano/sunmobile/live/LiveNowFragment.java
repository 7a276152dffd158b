/*
 * Lists currently running live streams in a two-column grid with refresh and paging, and opens the
 * player for a tapped stream. requestData loads the page held in mLiveAction.page into the shared
 * mLiveList, replacing the list on page 1 and appending otherwise. onRefresh and onLoadMore set
 * that page before calling it. A tap first fetches the stream's viewer status through liveEyes,
 * then startLivePlay launches TCLivePlayerActivity. When the player returns result code 100 with a
 * position, that entry is removed from the list.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragmentWithGrid;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.adapter.LiveNowAdapter;
import com.weldano.sunmobile.model.api.LiveListApiResponse;
import com.weldano.sunmobile.model.api.liveEyesApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.tencent.qcloud.xiaozhibo.login.TCLoginMgr;
import com.tencent.qcloud.xiaozhibo.mainui.list.TCLiveInfo;
import com.tencent.qcloud.xiaozhibo.play.TCLivePlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveNowFragment extends BaseFragmentWithGrid {
    private LiveActionImpl mLiveAction;
    private List<LiveListApiResponse.DataBean> mLiveList;
    private LiveListApiResponse.DataBean mDataBean;
    private LiveNowAdapter mLiveNowAdapter;
    /**
     * Index of the stream last opened, with -1 meaning none. It is sent to the player and read
     * back from the player's result to pick the entry to remove.
     */
    private int selPosition = -1;

    @Override
    public void initData() {
        initWidget();
        mLiveAction = new LiveActionImpl(this);
        requestData();
        mLoadMoreGridView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        mLoadMoreGridView.setNumColumns(2);
        mLiveList = new ArrayList<>();
        mLiveNowAdapter = new LiveNowAdapter(getContext(), mLiveList);
        setAdapter(mLiveNowAdapter);
    }

    private void requestData() {
        mLiveAction.getLiveList(new IActionCallbackListener<LiveListApiResponse>() {
            @Override
            public void onSuccess(LiveListApiResponse object, Object... msg) {
                refreshComplete();
                // Page 1 comes from a refresh, so old items are replaced instead of duplicated.
                if (mLiveAction.page == 1)
                    mLiveList.clear();
                mLiveList.addAll(object.getData());
                mLiveNowAdapter.notifyDataSetChanged();
                if (mLiveList.size() > 0) {
                    showContent();
                } else {
                    // An empty result shows the empty notice rather than empty content.
                    showLoading();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                refreshComplete();
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page. For example, if page 3 fails the counter returns to 2, and the next
                // onLoadMore requests 3 again.
                if (mLiveAction.page > 1)
                    mLiveAction.page--;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid stays disabled until liveEyes answers either way, so a second tap cannot
        // overwrite mDataBean and selPosition mid-lookup.
        mLoadMoreGridView.setEnabled(false);
        mDataBean = mLiveList.get(position);
        selPosition = position;
        liveEyes(mDataBean.getImVideoId());
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        mLiveAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mLiveAction.page++;
        requestData();
    }

    private void startLivePlay(LiveListApiResponse.DataBean dataBean, int currentOnline, int forbidSendMsg) {
        // Without a live profile on the logged-in user or a previous player login, nothing is
        // launched. The caller still re-enables the grid afterwards.
        if (AppConstants.loginUserEntity.getLive() == null || TCLoginMgr.getInstance().getLastUserInfo() == null) {
            return;
        }
        // Only playurl and groupid are set on this fresh object, so the like count, file id and
        // timestamp sent below keep its initial values.
        TCLiveInfo liveinfo = new TCLiveInfo();
        liveinfo.userinfo = new TCLiveInfo.TCLiveUserInfo();
        liveinfo.playurl = dataBean.getFlvPlayUrl();
        liveinfo.groupid = dataBean.getGroupId();

        Intent intent = new Intent(getActivity(), TCLivePlayerActivity.class);
        // String concatenation turns the numeric user id and viewer count into strings for these
        // extras.
        intent.putExtra("pusher_id", "" + dataBean.getUserId());
        intent.putExtra("pusher_name", dataBean.getUserName());
        intent.putExtra("pusher_avatar", dataBean.getBackImg());
        intent.putExtra("play_url", dataBean.getFlvPlayUrl());
        intent.putExtra("member_count", "" + dataBean.getEyes());
        intent.putExtra("group_id", dataBean.getGroupId());
        intent.putExtra("cover_pic", dataBean.getCoverimg());
        intent.putExtra("room_title", dataBean.getTitle());
        intent.putExtra("play_type", 0);
        intent.putExtra("heart_count", "" + liveinfo.likecount);
        intent.putExtra("file_id", liveinfo.fileid);
        intent.putExtra("timestamp", liveinfo.timestamp);
        intent.putExtra("liveData", dataBean);
        intent.putExtra("currentOnline", currentOnline);
        intent.putExtra("forbidSendMsg", forbidSendMsg);
        // The player is expected to hand this index back in its result, where onActivityResult
        // uses it to remove the entry.
        intent.putExtra("selPosition", selPosition);
        startActivityForResult(intent, 100);
    }

    private void liveEyes(int ImVideoId) {
        mLiveAction.liveEyes(ImVideoId, new IActionCallbackListener<liveEyesApiResponse>() {
            @Override
            public void onSuccess(liveEyesApiResponse object, Object... msg) {
                startLivePlay(mDataBean, object.getCurrentOnline(), object.getForbidSendMsg());
                mLoadMoreGridView.setEnabled(true);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // If the status lookup fails, the player still opens, with zero online viewers and
                // forbidSendMsg set to 1.
                startLivePlay(mDataBean, 0, 1);
                mLoadMoreGridView.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 triggers removal, and the request code is not checked.
        if (resultCode == 100) {
            selPosition = data.getIntExtra("selPosition", -1);
            if (selPosition != -1) {
                // Removal is by index, so the list must be in the same order as when the stream
                // was tapped.
                mLiveList.remove(selPosition);
                mLiveNowAdapter.notifyDataSetChanged();
                if (mLiveList.size() > 0) {
                    showContent();
                } else {
                    showLoading();
                }
                // Clears the selection so a later result cannot act on a stale index.
                mDataBean = null;
                selPosition = -1;
            }
        }
    }
}
