/*
 * Shows the schoolmates' feed with paging. The page cursor is the public page field of
 * ISchoolmateActionImpl: onRefresh resets it to 1 and onLoadMore increments it, then both call
 * requestData. The callback clears mDynamicList on page 1, appends on later pages and rolls the
 * cursor back when a later page fails, so the next load-more asks for the same page again. Taps on
 * an item or on a reply open the detail page by share id. The header opens the user's own shares,
 * the title image opens the publish page, and onRestart reloads from page 1.
 */
package com.weldano.sunmobile.schoolmate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.OnClickReplyCallback;
import com.weldano.sunmobile.base.app.ListHeadView;
import com.weldano.sunmobile.core.schoolmate.ISchoolmateActionImpl;
import com.weldano.sunmobile.model.api.SchoolmateListApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateDynamicEntity;
import com.weldano.sunmobile.schoolmate.adapter.SchoolmateListAdapter;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 同学圈: 头部是自己的背景和头像 (点开是我的分享), 下面是同学们的动态; 标题栏右侧发布动态
 */
public class SchoolmateListActivity extends BaseRelativeListActivity implements OnClickReplyCallback, AdapterView.OnItemClickListener {

    private ISchoolmateActionImpl mActionImpl;
    private List<SchoolmateDynamicEntity> mDynamicList;
    private SchoolmateListAdapter mAdapter;

    @Override
    protected void setTitleView() {
        mTVTitleName.setText(R.string.schoolmate_list_title);
        mIVTitleImg.setImageResource(R.drawable.add_photo);
    }

    @Override
    protected void initEvent() {
        mTVTitleBack.setOnClickListener(this);
        mIVTitleImg.setOnClickListener(this);
        // The header belongs to the logged-in user; as a list header it shifts item positions by
        // getHeaderViewsCount, which onItemClick subtracts.
        mLoadMoreListView.addHeaderView(new ListHeadView(this, this, AppConstants.loginUserEntity).getHeadView());
        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The same list instance goes to the adapter, so requestData changes it in place and only
        // has to notify.
        mDynamicList = new ArrayList<>();
        mActionImpl = new ISchoolmateActionImpl(this);
        mAdapter = new SchoolmateListAdapter(this, mDynamicList, mActionImpl);
        mAdapter.setReplyCallback(this);
        mLoadMoreListView.setAdapter(mAdapter);
        requestData();
    }

    /**
     * 请求动态列表, 第1页时替换原有数据
     */
    private void requestData() {
        mActionImpl.getSchoolmateList(new IApiCallbackListener<SchoolmateListApiResponse>() {
            @Override
            public void onSuccess(SchoolmateListApiResponse response) {
                // Called on every outcome so the pull-to-refresh or load-more indicator always
                // stops.
                refreshComplete();
                // Code 0 is success. With page 1 the old items are replaced; with page 3 the new
                // items are appended after pages 1 and 2.
                if (response.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mDynamicList.clear();
                    }
                    if (response.getShareList() != null) {
                        mDynamicList.addAll(response.getShareList());
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (mActionImpl.page > 1) {
                    // Example: page 3 returns a non-zero code, page goes back to 2, and the next
                    // onLoadMore requests 3 again; page 1 is never lowered.
                    mActionImpl.page--;
                }
                // 头部在列表里, 没有动态时也显示列表
                showContent();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                showContent();
            }
        });
    }

    /**
     * 从发布页或详情页回来时重新加载, 带上新发布的动态和详情页里的赞、评论、删除
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so the callback clears the list before adding.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the callback undoes it if this page fails.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header, tapping position 1 gives index 0, the first item; the header
        // itself gives -1 and anything past the list end is ignored.
        int index = position - mLoadMoreListView.getHeaderViewsCount();
        if (index >= 0 && index < mDynamicList.size()) {
            openDetail(mDynamicList.get(index).getShareId());
        }
    }

    /**
     * 列表里点评论或回复时, 到动态详情页去写
     */
    @Override
    public void updateUI(String hint, int position, int commentId, UserEntity userEntity, CommentType commentType) {
        // The position is used directly as an index into mDynamicList; the hint, comment id, user
        // and type are not used, because the reply is written on the detail page.
        openDetail(mDynamicList.get(position).getShareId());
    }

    private void openDetail(int shareId) {
        Intent intent = new Intent(this, SchoolmateDetailActivity.class);
        // The share id travels under ACTIVITY_ID, the key the detail page reads.
        intent.putExtra(AppConstants.ACTIVITY_ID, shareId);
        startActivity(intent);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.include_title_iv:
                startActivity(new Intent(this, SchoolmatePublishDynamicActivity.class));
                break;
            // 头部的头像或背景: 我的分享
            case R.id.civ_head_img:
            case R.id.iv_schoolmate_bj:
                Intent intent = new Intent(this, SchoolmateShareActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.schoolmate_share));
                // Passing the logged-in user's id makes SchoolmateShareActivity see isSelf as true
                // and show the comments entry.
                intent.putExtra(AppConstants.ACTIVITY_ID, AppConstants.loginUserEntity.getUserId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
