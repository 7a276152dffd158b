/*
 * Shows the people in one expert category as a paged list. newInstance stores the category tag,
 * request sends its id as a string, and the relation list from the reply fills a
 * MineAttentionAdapter marked "EXPERT".
 */
package com.weldano.sunmobile.mine.frag;

import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.mine.adapter.MineAttentionAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;

import java.util.List;

/**
 * 发现专家: 某一专家分类下的人员
 */
public class MineFindExportFragment extends MineListFragment<MineRelationEntity> {

    public static MineFindExportFragment newInstance(TagEntity tabTag) {
        return withTag(new MineFindExportFragment(), tabTag);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MineAttentionAdapter(mActionImpl, getContext(), mList, "EXPERT");
    }

    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        // The tag id is sent as text, so a fragment without a tag asks for category "0".
        mActionImpl.getFindExpertList(String.valueOf(getTagId()), listener);
    }

    @Override
    protected List<MineRelationEntity> getList(ApiResponse response) {
        return ((MineAttentionApiResponse) response).getRelationList();
    }
}
