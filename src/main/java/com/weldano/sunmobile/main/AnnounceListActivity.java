/*
 * Shows a paged list of announcements and opens one in a detail screen when a row is tapped.
 * initData builds the shared mAnnounceList, hands it to the adapter and makes the first
 * requestData call. Pull-to-refresh sets AppActionImpl's page to 1 and load-more increments it,
 * then each calls requestData again. A successful response clears the list when page is at most 1
 * and then appends the new items, so a refresh replaces the list and a load-more extends it. When
 * the detail screen returns, onActivityResult copies the read flag and the like and comment totals
 * into the tapped row.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.main.adapter.AnnounceListAdapter;
import com.weldano.sunmobile.model.api.AnnounceListApiResponse;
import com.weldano.sunmobile.model.app.home.AnnounceEntity;
import com.weldano.sunmobile.utils.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表页面
 *
 */
public class AnnounceListActivity extends BaseActivityWithTopList {
    private AnnounceListAdapter mAdapter;
    /**
     * This is the adapter's backing list, shared by reference, so it is changed in place and never
     * reassigned after initData.
     */
    private List<AnnounceEntity> mAnnounceList;
    public static final int RESULT_STATE_CODE = 1201;
    private AppActionImpl mActionImpl;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.announce_title);
        mAnnounceList = new ArrayList<>();

        mActionImpl = new AppActionImpl(getApplicationContext());
        mAdapter = new AnnounceListAdapter(this,mAnnounceList);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(getApplicationContext(), AnnounceDetailActivity.class);
                        // The tapped position i goes to the detail screen as ACTIVITY_TYPE so that
                        // onActivityResult can find the same row again.
                        intent.putExtra("announceId",mAnnounceList.get(i).getAnnounceId());
                        intent.putExtra(AppConstants.ACTIVITY_TYPE,i);
                        startActivityForResult(intent, RESULT_STATE_CODE);
                    }
                }
        );

        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAnnounceList(new IApiCallbackListener<AnnounceListApiResponse>() {
            @Override
            public void onSuccess(AnnounceListApiResponse response) {
                refreshComplete();
                if(response.getCode() == 0){
                    List<AnnounceEntity> announceList = response.getAnnounceList();
                    // Page 1 (the first load or a refresh) replaces the list, and a later page
                    // only appends. A null or empty page adds nothing, so the adapter just redraws
                    // the existing rows.
                    if(mActionImpl.page <= 1){
                        mAnnounceList.clear();
                    }
                    if(announceList != null && announceList.size() > 0){
                        mAnnounceList.addAll(announceList);
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a returned result code equal to RESULT_STATE_CODE is handled. The position is
        // checked against the current size because the list may have been refreshed while the
        // detail screen was open; for example, position 3 with two items left is ignored.
        if (resultCode == RESULT_STATE_CODE && data != null) {
            Serializable serializableExtra = data.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
            int position = data.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);

            if (serializableExtra instanceof AnnounceEntity && position >= 0 && position < mAnnounceList.size()) {
                AnnounceEntity announceEntity = (AnnounceEntity) serializableExtra;
                mAnnounceList.get(position).setAlreadyRead(announceEntity.getAlreadyRead());
                mAnnounceList.get(position).setZanTotal(announceEntity.getZanTotal());
                mAnnounceList.get(position).setCommentTotal(announceEntity.getCommentTotal());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }


    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page ++;
        requestData();
    }
}
