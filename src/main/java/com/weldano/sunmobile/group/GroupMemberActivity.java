/*
 * Loads the group's members with getMemberList. Each member is wrapped in a ContactMemberEntity,
 * sorted into host, admin or ordinary lists by role, and the full list is handed to the indexed
 * list view. The delete screen gets the three lists and the role, and the add screen gets the
 * group id. Both are started for a result, and a return code of 901 or 902 triggers a reload. The
 * first successful load records the member count. Each later load sets result 901 with the change
 * from that count. Only the HARMAST and ADMIN roles get the add and delete controls.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.view.View;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.adapter.GroupMemberAdapter;
import com.weldano.sunmobile.model.api.MemberApiResponse;
import com.weldano.sunmobile.model.app.group.ContactMemberEntity;
import com.weldano.sunmobile.model.app.group.MemberListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.widget.indexablelistview.IndexableStickyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员 (ACTIVITY_ID 群id, ACTIVITY_TYPE 我在群中的角色). 群主和管理员可添加、删除成员;
 * 成员数有变化时以 901 和 ACTIVITY_CONTENT (增减的人数) 返回
 */
public class GroupMemberActivity extends BaseActivityWithTop {

    /**
     * Serves as the request code for the add screen, as a result code onActivityResult accepts,
     * and as the result code this activity returns.
     */
    private static final int RESULT_ADD_MEMBER = 901;
    /**
     * Request code for the delete screen, and the second result code that triggers a reload.
     */
    private static final int RESULT_DELETE_MEMBER = 902;

    private IndexableStickyListView mListView;

    /**
     * 0 when the caller passed no id.
     */
    private int mGroupId;
    private String mRole;
    private GroupActionImpl mActionImpl;
    private GroupMemberAdapter mAdapter;
    /**
     * 按角色分开的成员: 群主, 管理员, 成员
     */
    private ArrayList<ContactMemberEntity> mHostList = new ArrayList<>();
    private ArrayList<ContactMemberEntity> mAdminList = new ArrayList<>();
    private ArrayList<ContactMemberEntity> mMemberList = new ArrayList<>();
    /**
     * 进入本页时的成员数, 之后重新加载时与它比较得出增减的人数
     */
    private int mFirstTotal = -1;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    /**
     * 删除成员
     */
    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                Intent intent = new Intent(GroupMemberActivity.this, GroupDelMemberActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                // The role lists reuse the generic TITLE/TYPE/CONTENT keys. ArrayList goes through
                // the Serializable overload of putExtra, so ContactMemberEntity has to serialize.
                intent.putExtra(AppConstants.ACTIVITY_TITLE, mHostList);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, mAdminList);
                intent.putExtra(AppConstants.ACTIVITY_CONTENT, mMemberList);
                intent.putExtra("role", mRole);
                // The request code is not checked on return; a reload happens only if this screen
                // answers with 901 or 902.
                startActivityForResult(intent, RESULT_DELETE_MEMBER);
            }
        };
    }

    /**
     * 添加成员
     */
    @Override
    protected ITopClickListener getTopRight2Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                Intent intent = new Intent(GroupMemberActivity.this, GroupAddMemberActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                startActivityForResult(intent, RESULT_ADD_MEMBER);
            }
        };
    }

    @Override
    public void initData() {
        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mRole = getIntent().getStringExtra(AppConstants.ACTIVITY_TYPE);
        setTopBarTitle(R.string.group_member);
        // The literal comes first, so a missing (null) role simply shows no controls.
        if ("HARMAST".equals(mRole) || "ADMIN".equals(mRole)) {
            setTopRight1Text(R.string.group_delete_member);
            setTopRight2Img(R.drawable.group_add_member, R.dimen.common_measure_20dp, R.dimen.common_measure_20dp);
        }
        mAdapter = new GroupMemberAdapter(this);
        mListView = (IndexableStickyListView) findViewById(R.id.lv_loadmore_member);
        mListView.setAdapter(mAdapter);
        mActionImpl = new GroupActionImpl(getApplicationContext());
        requestData();
    }

    private void requestData() {
        mActionImpl.getMemberList(mGroupId, new IApiCallbackListener<MemberApiResponse>() {
            @Override
            public void onSuccess(MemberApiResponse response) {
                // A failed call or a nonzero code leaves the current lists and display unchanged.
                if (response.getCode() == 0 && response.getMemberList() != null) {
                    // Cleared in place rather than replaced, because the delete button reads these
                    // same list objects when it is clicked.
                    mHostList.clear();
                    mAdminList.clear();
                    mMemberList.clear();
                    List<ContactMemberEntity> all = new ArrayList<>();
                    for (MemberListEntity member : response.getMemberList()) {
                        ContactMemberEntity contact = new ContactMemberEntity(member.getUserName(), member);
                        if ("HARMAST".equals(member.getGroupRole())) {
                            mHostList.add(contact);
                        } else if ("ADMIN".equals(member.getGroupRole())) {
                            mAdminList.add(contact);
                        } else {
                            mMemberList.add(contact);
                        }
                        all.add(contact);
                    }
                    // The view gets every member in server order, not the three role lists.
                    mListView.bindDatas(all);
                    // -1 marks that no load has finished yet. For example, the first load finds
                    // 10; after adding 2 the reload finds 12 and returns +2. After deleting 3 from
                    // 12 it finds 9 and returns -1, since the change is always measured from the
                    // first load.
                    if (mFirstTotal == -1) {
                        mFirstTotal = all.size();
                    } else {
                        Intent result = new Intent();
                        result.putExtra(AppConstants.ACTIVITY_CONTENT, all.size() - mFirstTotal);
                        // Result code 901 is used for deletions too, and a net change of 0 still
                        // sets the result.
                        setResult(RESULT_ADD_MEMBER, result);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 添加或删除成员后重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, including cancel, skips the reload.
        if (resultCode == RESULT_ADD_MEMBER || resultCode == RESULT_DELETE_MEMBER) {
            requestData();
        }
    }

    @Override
    public void onWidgetClick(View v) {
    }
}
