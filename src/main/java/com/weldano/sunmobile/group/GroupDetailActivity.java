/*
 * Group home page. initData reads the group id and role from the intent and adds an announcement
 * header above the topic list. requestData fetches the group detail for the page held in
 * GroupActionImpl.page. It then sets the title, shows or hides the announcement, and replaces or
 * appends topics. Refresh resets that page to 1, load-more increments it, and a failed load steps
 * it back. Tapping a topic opens GroupTopicDetailActivity for a result, and a result with code 905
 * and a valid position removes that topic. The top-right button opens GroupInfoActivity with the
 * same id and role.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.adapter.GroupDetailAdapter;
import com.weldano.sunmobile.model.api.GroupDetailApiResponse;
import com.weldano.sunmobile.model.app.group.TopicListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组主页: 群公告和话题列表 (ACTIVITY_ID 群id, ACTIVITY_TYPE 我在群中的角色); 右上角进入群资料
 */
public class GroupDetailActivity extends BaseActivityWithTopList {

    /**
     * 话题详情页删除话题后的返回码
     */
    private static final int RESULT_DELETE_TOPIC = 905;

    private int mGroupId;
    private String mRole;
    private GroupActionImpl mActionImpl;
    private List<TopicListEntity> mTopicList;
    private GroupDetailAdapter mAdapter;
    private TextView mTvAnnounce;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                Intent intent = new Intent(GroupDetailActivity.this, GroupInfoActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, mRole);
                startActivity(intent);
            }
        };
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing; mRole may then be null.
        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mRole = getIntent().getStringExtra(AppConstants.ACTIVITY_TYPE);
        setTopRight1Img(R.drawable.group_top_more, R.dimen.common_measure_20dp, R.dimen.common_measure_20dp);

        // Inflated with a null parent, so layout params on the header's root in XML are not
        // applied.
        View headView = getLayoutInflater().inflate(R.layout.group_detail_head, null);
        mTvAnnounce = (TextView) headView.findViewById(R.id.tv_announce_group);
        // The header is added before setAdapter, which older ListView versions require. It also
        // shifts row positions, which onItemClick corrects for.
        mLoadMoreListView.addHeaderView(headView);

        mTopicList = new ArrayList<>();
        mActionImpl = new GroupActionImpl(getApplicationContext());
        mAdapter = new GroupDetailAdapter(this, mTopicList, mActionImpl);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        mActionImpl.getGroupDetail(mGroupId, new IApiCallbackListener<GroupDetailApiResponse>() {
            @Override
            public void onSuccess(GroupDetailApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    // The title and announcement are reapplied on every successful response,
                    // whether refresh or load-more.
                    setTopBarTitle(response.getTitle());
                    // 没有公告时隐藏公告栏
                    String announce = response.getAnnounceContent();
                    // Hidden when empty. The text is still set, so a later non-empty announcement
                    // shows correctly.
                    mTvAnnounce.setVisibility(StrUtil.isEmpty(announce) ? View.GONE : View.VISIBLE);
                    mTvAnnounce.setText(announce);
                    // The page lives on the action object, which onRefresh and onLoadMore update
                    // before calling requestData.
                    if (mActionImpl.page == 1) {
                        mTopicList.clear();
                    }
                    if (response.getTopicList() != null) {
                        mTopicList.addAll(response.getTopicList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Example: load-more moves page from 1 to 2 and fails, so page returns to 1. It
                // never drops below 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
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

    /**
     * 话题详情, 在那里删除话题后按返回的位置移除
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows. Position 1 with one header gives index 0, the first topic.
        // The header itself gives -1 and is ignored.
        int index = position - mLoadMoreListView.getHeaderViewsCount();
        if (index >= 0 && index < mTopicList.size()) {
            Intent intent = new Intent(this, GroupTopicDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
            // The topic id travels under ACTIVITY_TYPE, the same key that carries the role to
            // GroupInfoActivity.
            intent.putExtra(AppConstants.ACTIVITY_TYPE, mTopicList.get(index).getTopicId());
            // The index is echoed back in the result, so a deleted row can be removed without
            // reloading.
            intent.putExtra("position", index);
            // 905 serves as the request code here and as the result code checked in
            // onActivityResult. requestCode itself is not checked there.
            startActivityForResult(intent, RESULT_DELETE_TOPIC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the list unchanged, e.g. RESULT_CANCELED from a plain back
        // press.
        if (resultCode == RESULT_DELETE_TOPIC && data != null) {
            int position = data.getIntExtra("position", -1);
            // Rejects the -1 default for a missing extra and any index past the current list.
            if (position >= 0 && position < mTopicList.size()) {
                // Removal is by index, so it relies on the list order being unchanged since the
                // tap.
                mTopicList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onWidgetClick(View v) {
    }
}
