/*
 * Lists collected questions under one tag through MineListFragment; newInstance builds each
 * fragment through withTag. A tap opens the question info screen only when the position is inside
 * the list and JumpPermissionUtil allows that question.
 */
package com.weldano.sunmobile.mine.frag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.ask.adapter.AskListAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineCollectAskApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.JumpPermissionUtil;

import java.util.List;

/**
 * 我收藏的问题 (某一标签下)
 */
public class MineCollectAskFragment extends MineListFragment<KnowQuestionEntity> {

    public static MineCollectAskFragment newInstance(TagEntity tabTag) {
        return withTag(new MineCollectAskFragment(), tabTag);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new AskListAdapter(getContext(), mList);
    }

    /**
     * pageState 不分状态, 传空
     */
    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getCollectAskList(getTagId(), "", listener);
    }

    @Override
    protected List<KnowQuestionEntity> getList(ApiResponse response) {
        // Any reply that is not a MineCollectAskApiResponse throws ClassCastException here.
        return ((MineCollectAskApiResponse) response).getKnowQuestionList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check runs first, so the permission helper is never given an out-of-range
        // item.
        if (position < mList.size() && JumpPermissionUtil.getAskPermission(getContext(), mList.get(position))) {
            IntentJumpUtil.jumpAskInfoIntent(getContext(), mList.get(position));
        }
    }
}
