/*
 * Shows a group's members in host, admin and ordinary member sections, all passed in through the
 * intent, and deletes the entries the adapter returns when the top-right confirm button is tapped.
 * getIntentParam reads the group id, the three member lists and a role string. initData turns each
 * non-empty list into a titled GroupMemberCategory and hands the categories, with the role, to
 * GroupDelMemberAdapter. On confirm, the chosen members' user ids are joined into one
 * comma-separated string for deleteGroupMember. On a zero response code, the pruned lists are
 * returned to the caller with result code 902.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.adapter.GroupDelMemberAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.group.ContactMemberEntity;
import com.weldano.sunmobile.model.app.group.GroupMemberCategory;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ColorArgbConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除群成员界面
 */
public class GroupDelMemberActivity extends BaseActivityWithTopList {

    /**
     * Group id from the intent; it is -1 when the extra is absent, and that blocks the delete
     * request.
     */
    private int mGroupId;
    private ArrayList<ContactMemberEntity> mHostList;
    private ArrayList<ContactMemberEntity> mAdminList;
    private ArrayList<ContactMemberEntity> mMemberList;
    private List<GroupMemberCategory> mCategoryList;
    private GroupDelMemberAdapter mListAdapter;
    private String mRole;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        showContent();
        getIntentParam();
        setTopBarTitle(R.string.group_delete_member);
        setTopRight1Text(R.string.main_sure);
        setTopRight1Visible(true);

        // The adapter keeps this same list instance, so the list is cleared and refilled rather
        // than replaced.
        if (mCategoryList == null) {
            mCategoryList = new ArrayList<>();
        }
        mCategoryList.clear();
        // Sections appear in host, admin, member order, and an empty or missing list gets no
        // section.
        if (mHostList != null && mHostList.size() > 0) {
            GroupMemberCategory category = new GroupMemberCategory(getString(R.string.group_host_member));
            category.addItem(mHostList);
            mCategoryList.add(category);
        }

        if (mAdminList != null && mAdminList.size() > 0) {
            GroupMemberCategory category = new GroupMemberCategory(getString(R.string.group_admin_member));
            category.addItem(mAdminList);
            mCategoryList.add(category);
        }

        if (mMemberList != null && mMemberList.size() > 0) {
            GroupMemberCategory category = new GroupMemberCategory(getString(R.string.group_member));
            category.addItem(mMemberList);
            mCategoryList.add(category);
        }

        // The adapter and divider style are set up only once; later calls reuse the existing
        // adapter.
        if (mListAdapter == null) {
            mLoadMoreListView.setDivider(new ColorDrawable(ColorArgbConstants.COLOR_E5E5E5));
            mLoadMoreListView.setDividerHeight(1);
            mListAdapter = new GroupDelMemberAdapter(this, mCategoryList,mRole);
            mLoadMoreListView.setAdapter(mListAdapter);
        }
    }

    private void getIntentParam() {
        Intent intent = getIntent();
        mGroupId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        // Each list is taken only if its extra is an ArrayList; otherwise its field stays null and
        // its section is skipped. The same keys are used again for the result intent.
        Object objMaster = intent.getSerializableExtra(AppConstants.ACTIVITY_TITLE);
        if (objMaster instanceof ArrayList) {
            mHostList = (ArrayList<ContactMemberEntity>) objMaster;
        }
        Object objAdmin = intent.getSerializableExtra(AppConstants.ACTIVITY_TYPE);
        if (objAdmin instanceof ArrayList) {
            mAdminList = (ArrayList<ContactMemberEntity>) objAdmin;
        }
        Object objMember = intent.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        if (objMember instanceof ArrayList) {
            mMemberList = (ArrayList<ContactMemberEntity>) objMember;
        }
        // Role string, passed unchanged to the adapter.
        mRole=intent.getStringExtra("role");
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                if (mGroupId == -1) {
                    return;
                }

                // With no entries the loop is skipped, and an empty id string is still sent.
                ArrayList<ContactMemberEntity> memberListEntities = mListAdapter.getMemberIdList();
                StringBuilder sb = new StringBuilder();
                ContactMemberEntity memberEntity;
                int size = memberListEntities.size();
                for (int i = 0; i < size; i++) {
                    memberEntity = memberListEntities.get(i);
                    sb.append(memberEntity.getMemberListEntity().getUserId());
                    // A comma goes only between ids, e.g. user ids 12, 34 and 56 give "12,34,56".
                    if (i < size - 1) {
                        sb.append(",");
                    }
                    // Each chosen entry is taken out of whichever local list holds it, matched by
                    // equals, so the lists sent back hold only the members that remain.
                    if (mHostList != null && mHostList.contains(memberEntity)) {
                        mHostList.remove(memberEntity);
                    }
                    if (mAdminList != null && mAdminList.contains(memberEntity)) {
                        mAdminList.remove(memberEntity);
                    }
                    if (mMemberList != null && mMemberList.contains(memberEntity)) {
                        mMemberList.remove(memberEntity);
                    }

                }

                String memberList = sb.toString();
                GroupActionImpl actionImpl = new GroupActionImpl(getApplicationContext());
                actionImpl.deleteGroupMember(mGroupId, memberList, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Sets result code 902 with the three lists under the keys they arrived
                        // with. A non-zero code or a failure leaves the screen open.
                        if (response.getCode() == 0) {
                            Intent data=new Intent();
                            data.putExtra(AppConstants.ACTIVITY_TITLE, mHostList);
                            data.putExtra(AppConstants.ACTIVITY_TYPE, mAdminList);
                            data.putExtra(AppConstants.ACTIVITY_CONTENT, mMemberList);
                            setResult(902,data);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
            }
        };
    }

    /**
     * Nothing is fetched here because all data comes from the intent; this only ends the refresh
     * state.
     */
    @Override
    public void onRefresh() {
        refreshComplete();
    }

    /**
     * Same as onRefresh: there are no further pages to load.
     */
    @Override
    public void onLoadMore() {
        refreshComplete();
    }
}
