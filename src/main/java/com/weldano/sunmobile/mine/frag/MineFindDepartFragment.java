/*
 * Shows the people in the user's department as a paged list. request asks mActionImpl for the
 * department list without a tag, and the relation list from the reply fills a MineAttentionAdapter
 * marked "DEPART". onItemClick is not overridden, so the empty base handler runs on taps.
 */
package com.weldano.sunmobile.mine.frag;

import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.mine.adapter.MineAttentionAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;

import java.util.List;

/**
 * 发现部门: 与我同部门的人员
 */
public class MineFindDepartFragment extends MineListFragment<MineRelationEntity> {

    @Override
    protected BaseAdapter createAdapter() {
        // The "EXPERT" variant of the same adapter is used by MineFindExportFragment.
        return new MineAttentionAdapter(mActionImpl, getContext(), mList, "DEPART");
    }

    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getFindDepartList(listener);
    }

    @Override
    protected List<MineRelationEntity> getList(ApiResponse response) {
        return ((MineAttentionApiResponse) response).getRelationList();
    }
}
