/*
 * Shows the list of users who gave a like, loaded page by page. initData creates an empty list
 * shared with the adapter and then calls onRefresh. onRefresh and onLoadMore set the page counter
 * kept on mIMineAction and then call requestData, which asks for the user list and updates the
 * shared list in its callback. Because the adapter renders the same list object, rows change only
 * through clear and addAll on it, followed by notifyDataSetChanged.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.mine.adapter.MineAttentionAdapter;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:点赞用户列表
 */

public class MineZanUserListActivity extends BaseActivityWithTopList {

    /**
     * This list is the one the adapter holds, so it is changed in place and never replaced.
     */
    private List<MineRelationEntity> mRelationList;//关系表
    private MineAttentionAdapter mAdapter;//数据适配器
    /**
     * Besides making requests, this object holds the page counter that the refresh and load-more
     * paths share.
     */
    private IMineActionImpl mIMineAction;//实现类

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_zan_list);
        // Shows the loading state until the first response reports at least one row.
        showLoading();
        mRelationList = new ArrayList<>();
        mIMineAction = new IMineActionImpl(this);
        mAdapter = new MineAttentionAdapter(mIMineAction, this, mRelationList, "ALL");
        setAdapter(mAdapter);
        onRefresh();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mIMineAction.getZanUserList(new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    // Page 1 means a refresh, so old rows are dropped before the new ones are
                    // added; on later pages, new rows are appended.
                    if (mIMineAction.page == 1) {
                        mRelationList.clear();
                    }
                    List<MineRelationEntity> relationList = response.getRelationList();
                    if (relationList != null && relationList.size() > 0) {
                        mRelationList.addAll(relationList);
                    }
                    // An empty result on a refresh leaves the screen in its loading state, not the
                    // content state.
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
                // Rows are left as they were, and a failed load-more page is taken back.
                if (mIMineAction.page > 1) {
                    mIMineAction.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        mIMineAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request; the failure callback moves it back if that
        // page fails.
        mIMineAction.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
