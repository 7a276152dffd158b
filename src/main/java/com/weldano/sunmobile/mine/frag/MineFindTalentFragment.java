/*
 * Shows a paged list of followed talents for one tab tag, which newInstance stores in the
 * arguments and initData reads back. getData chooses the request from the tag id: id 0 asks for
 * the recommended list, and any other id asks for the talent list of that tag. Both requests share
 * one callback. Paging works through the action object's page field: onRefresh sets it to 1,
 * onLoadMore raises it, page 1 replaces the rows and later pages append, and a failed request
 * steps the page back.
 */
package com.weldano.sunmobile.mine.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.mine.adapter.MineAttentionAdapter;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;
import com.weldano.sunmobile.utils.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注-寻觅人才、特定人才
 */

public class MineFindTalentFragment extends BaseFragmentWithList {

    private IMineActionImpl mActionImpl;
    private MineAttentionAdapter mAdapter;
    private List<MineRelationEntity> mRelationList;

    /**
     * Tab tag taken from the arguments; while it is null, getData only calls refreshComplete and
     * sends nothing.
     */
    private TagEntity mTabTag;

    /**
     * A null tag leaves the fragment without arguments, so mTabTag stays null and no list is ever
     * requested.
     */
    public static MineFindTalentFragment newInstance(TagEntity tabTag) {
        MineFindTalentFragment instance = new MineFindTalentFragment();
        if (tabTag != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppConstants.ACTIVITY_TYPE, tabTag);
            instance.setArguments(bundle);
        }
        return instance;
    }

    @Override
    public void initData() {
        showLoading();

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(AppConstants.ACTIVITY_TYPE);
            // Only a TagEntity is accepted; any other stored value leaves mTabTag null.
            if (serializable != null && serializable instanceof TagEntity) {
                mTabTag = (TagEntity) serializable;
            }
        }

        mActionImpl = new IMineActionImpl(getContext());

        mRelationList = new ArrayList<>();
        // The adapter shares mRelationList, which the callback clears and fills in place before
        // notifying the adapter.
        mAdapter = new MineAttentionAdapter(mActionImpl, getContext(), mRelationList, "DEPART");
        setAdapter(mAdapter);

        getData();
    }

    private void getData() {
        // Without a tag no request is made, but the refresh indicator is still stopped; the view
        // keeps the empty notice from initData.
        if (mTabTag == null) {
            refreshComplete();
            return;
        }

        showProgressDialog(R.string.alert_register_ing);

        // One listener serves both request kinds, so paging, row updates and dialog handling are
        // identical whichever list was asked for.
        IApiCallbackListener<MineAttentionApiResponse> iApiCallbackListener = new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse o) {
                refreshComplete();
                if (o.getCode() == 0) {
                    // On page 1 the old rows are dropped before the new ones are added; on later
                    // pages the reply is appended.
                    if (mActionImpl.page == 1) mRelationList.clear();

                    List<MineRelationEntity> relationList = o.getRelationList();
                    if (relationList != null && relationList.size() > 0) {
                        mRelationList.addAll(relationList);
                    }

                    if (mRelationList.size() > 0) {
                        showContent();
                    } else {
                        showLoading();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The rollback never takes page below 1; e.g. a failed load of page 3 leaves page
                // at 2.
                if (mActionImpl.page > 1) mActionImpl.page--;
                refreshComplete();
                dismissDialog();
            }
        };

        int tagId = mTabTag.getTagId();
        // Tag id 0 selects the recommended list; any other id is sent as text, e.g. id 5 becomes
        // "5" for getFindTalentList.
        if (tagId == 0) {
            mActionImpl.getRecommendTalentList(iApiCallbackListener);
        } else {
            mActionImpl.getFindTalentList(Integer.toString(tagId), iApiCallbackListener);
        }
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
        // The page advances before the request and is rolled back on failure.
        mActionImpl.page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
