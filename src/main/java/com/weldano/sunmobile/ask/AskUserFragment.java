/*
 * Shows one page of candidate recipients for a question, filtered by a search type passed in its
 * arguments. initData reads the type, binds an adapter over mRelationList and loads the first page
 * through AskActionImpl. The page field of AskActionImpl is the paging cursor that onRefresh and
 * onLoadMore move. The ALREADY type makes no request, and its rows arrive from outside through
 * setRelationList. Results go into the same list the adapter holds, followed by
 * notifyDataSetChanged.
 */
package com.weldano.sunmobile.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.adapter.AskUserAdapter;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.ask.AskActionImpl;
import com.weldano.sunmobile.model.api.AskWhoUserApiResponse;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问_联系人
 */
public class AskUserFragment extends BaseFragmentWithList {
    private List<MineRelationEntity> mRelationList = new ArrayList<>();

    private AskUserAdapter mAdapter;
    private AskActionImpl mActionImpl;

    private String mSearchType;

    /**
     * initData reads getArguments directly, so a fragment not created through this method has null
     * arguments there.
     */
    public static AskUserFragment newInstance(String searchType) {
        AskUserFragment fragment = new AskUserFragment();
        Bundle b = new Bundle();
        b.putString("searchType", searchType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void initData() {
        showLoading();

        mSearchType = getArguments().getString("searchType");

        mActionImpl = new AskActionImpl(getContext());

        // The adapter is given mRelationList itself, so later changes to that list show up after
        // notifyDataSetChanged.
        mAdapter = new AskUserAdapter(getActivity(), mRelationList, mSearchType);
        setAdapter(mAdapter);

        getData();
    }

    private void getData() {
        // An empty or ALREADY type only ends the refresh, so the pull indicator stops without a
        // network call.
        if (StrUtil.isEmpty(mSearchType) || "ALREADY".equals(mSearchType)) {
            MyLog.i("mSearchType == null: mSearchType is not null");
            refreshComplete();
            return;
        }

        showProgressDialog(R.string.alert_load_ing);

        mActionImpl.getAskWhoList(mSearchType, new IActionCallbackListener<AskWhoUserApiResponse>() {
            @Override
            public void onSuccess(AskWhoUserApiResponse bean, Object... args) {
                dismissDialog();
                if (bean.getCode() == 0) {
                    // Page 1 replaces the rows and any later page appends to them. For example, a
                    // refresh after two load-mores resets page to 1 and clears the rows from all
                    // three pages.
                    if (mActionImpl.page == 1) {
                        mRelationList.clear();
                    }

                    List<MineRelationEntity> relationList = bean.getRelationList();
                    if (relationList != null && relationList.size() > 0) {
                        mRelationList.addAll(relationList);
                    }

                    // Content is only shown once there are rows, so an empty first result leaves
                    // the empty notice from initData in place.
                    if (mRelationList.size() > 0) {
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }

                // Runs whether or not the code was 0, so the refresh or load-more indicator always
                // stops.
                refreshComplete();
            }

            @Override
            public void onFailure(String code, String message) {
                // Undoes the increment from onLoadMore so the same page is requested next time,
                // and the page never drops below 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                dismissDialog();

                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and a failed request steps it back.
        mActionImpl.page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    /**
     * Replaces the whole list with the given entries, and a null argument is ignored. An empty
     * list clears the rows shown.
     */
    public void setRelationList(List<MineRelationEntity> askCheckedList) {
        if (askCheckedList != null && mRelationList != null) {
            mRelationList.clear();
            mRelationList.addAll(askCheckedList);

            if (mRelationList.size() > 0) {
                showContent();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

}
