/*
 * Lists one user's shares, paged. The user id comes from ACTIVITY_ID, and isSelf is true when it
 * equals the logged-in user; in that case the title image opens SchoolmateCommentActivity and the
 * header is built for the owner. Paging follows the feed: onRefresh sets
 * ISchoolmateActionImpl.page to 1 and onLoadMore increments it. A failed later page rolls the
 * cursor back, and page 1 replaces the list. The header is added once, from the first successful
 * response that carries a user entity, which hasHead records.
 */
package com.weldano.sunmobile.schoolmate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.ListHeadView;
import com.weldano.sunmobile.core.schoolmate.ISchoolmateActionImpl;
import com.weldano.sunmobile.model.api.SchoolmateShareApiResponse;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateShareListEntity;
import com.weldano.sunmobile.schoolmate.adapter.SchoolmateShareAdapter;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 某人的分享 (ACTIVITY_ID 用户id, ACTIVITY_TITLE 标题). 看自己的分享时头部有发布入口, 标题栏右侧是评论我的
 */
public class SchoolmateShareActivity extends BaseRelativeListActivity implements AdapterView.OnItemClickListener {

    private ISchoolmateActionImpl mActionImpl;
    private List<SchoolmateShareListEntity> mShareList;
    private SchoolmateShareAdapter mAdapter;
    private int mUserId;
    private boolean isSelf;
    /**
     * 头部在第一次拿到分享人信息时加入
     */
    private boolean hasHead;

    @Override
    protected void setTitleView() {
        // If the extra is missing the id defaults to 0.
        mUserId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        isSelf = mUserId == AppConstants.loginUserEntity.getUserId();
        // The title comes from the caller; SchoolmateListActivity passes the schoolmate_share
        // string.
        mTVTitleName.setText(getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE));
        if (isSelf) {
            mIVTitleImg.setImageResource(R.drawable.study_bottom_comments);
        } else {
            // Hidden for other users, so the comments entry cannot be clicked.
            mIVTitleImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        mTVTitleBack.setOnClickListener(this);
        mIVTitleImg.setOnClickListener(this);
        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mShareList = new ArrayList<>();
        mActionImpl = new ISchoolmateActionImpl(this);
        mAdapter = new SchoolmateShareAdapter(this, mShareList);
        mLoadMoreListView.setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        mActionImpl.getShareList(mUserId, new IApiCallbackListener<SchoolmateShareApiResponse>() {
            @Override
            public void onSuccess(SchoolmateShareApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    // addHeaderView adds a new view on every call, so without this flag each
                    // refresh would stack another header.
                    if (!hasHead && response.getUserEntity() != null) {
                        hasHead = true;
                        mLoadMoreListView.addHeaderView(new ListHeadView(SchoolmateShareActivity.this, SchoolmateShareActivity.this,
                                response.getUserEntity(), isSelf).getHeadView());
                    }
                    // Page 1 replaces the list and later pages append to it.
                    if (mActionImpl.page == 1) {
                        mShareList.clear();
                    }
                    if (response.getShareList() != null) {
                        mShareList.addAll(response.getShareList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                showContent();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // Example: a failure on page 4 sets page back to 3, so the next load-more asks for
                // 4 again.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                showContent();
            }
        });
    }

    /**
     * 从发布页或详情页 (可能删除了分享) 回来时重新加载
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Until the first response arrives there is no header, so getHeaderViewsCount is 0 and
        // positions map straight to items; after that it is 1 and positions shift by one.
        int index = position - mLoadMoreListView.getHeaderViewsCount();
        if (index >= 0 && index < mShareList.size()) {
            Intent intent = new Intent(this, SchoolmateDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_ID, mShareList.get(index).getShareId());
            startActivity(intent);
        }
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.include_title_iv:
                // Reachable only for the owner, because the title image is hidden otherwise.
                startActivity(new Intent(this, SchoolmateCommentActivity.class));
                break;
            default:
                break;
        }
    }
}
