/*
 * Lets the user choose contacts to add to an existing group and submits them. initWidget reads the
 * group id from the launching intent. initData sets up the top bar and the selectable adapter,
 * then calls getData. getData fetches the members who can be added, wraps each one as a
 * ContactMemberEntity keyed by user name and binds them to the indexed list. The confirm button in
 * the top bar gathers the selection, joins the user ids into a comma-separated string and saves
 * them. On success it finishes with result code 901 and the number of members added. Both server
 * calls are skipped when no group id was passed.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.adapter.GroupMemberAdapter;
import com.weldano.sunmobile.model.api.AddMemberApiResponse;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.group.ContactMemberEntity;
import com.weldano.sunmobile.model.app.group.MemberListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.indexablelistview.IndexableStickyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 组群-添加成员界面
 */
public class GroupAddMemberActivity extends BaseActivityWithTop {

    @Bind(R.id.lv_loadmore_member)
    IndexableStickyListView mLoadMoreListView;
    /**
     * The value -1 means the intent carried no group id. In that case getData and the save call
     * both do nothing.
     */
    private int mGroupId = -1;
    private GroupMemberAdapter mAdapter;
    private List<ContactMemberEntity> mMemberList;
    private GroupActionImpl mActionImpl;
    /**
     * This static field is reassigned on every confirm click. Because it is static, the last
     * selection stays readable from other classes after this activity finishes.
     */
    public static ArrayList<MemberListEntity> mSelectMemberList;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initWidget() {
        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
    }

    @Override
    public void initData() {
        // The loading state is left on screen until getData finds at least one member and calls
        // showContent.
        showLoading();

        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.group_add_member);
        setTopRight1Text(R.string.main_sure);
        setTopRight1Visible(true);
        mMemberList = new ArrayList<>();

        mActionImpl = new GroupActionImpl(getApplicationContext());
        mAdapter = new GroupMemberAdapter(this);
        mAdapter.setIsBtnChoice(true);
        mLoadMoreListView.setAdapter(mAdapter);
        // The list view is set up after the adapter has been set on it and before getData binds
        // data into it.
        mLoadMoreListView.setInterceptSpecial(true);
        getData();
    }

    /**
     * The list depends on mGroupId, which initWidget must already have set. Results are appended
     * to mMemberList instead of replacing it, so the list is only fully correct while this runs
     * once per activity.
     */
    private void getData() {
        if (mGroupId != -1) {
            mActionImpl.getAddMemberList(mGroupId, new IApiCallbackListener<AddMemberApiResponse>() {
                @Override
                public void onSuccess(AddMemberApiResponse data) {
                    // A code of 0 counts as success. For example, two returned friends become two
                    // ContactMemberEntity items, sorted by user name through the indexable list.
                    // An empty or null friend list binds nothing, and the loading state stays.
                    if (data.getCode() == 0) {
                        List<MemberListEntity> list = data.getFriendList();
                        if (list != null && list.size() > 0) {
                            for (MemberListEntity member : list) {
                                ContactMemberEntity contactMemberEntity = new ContactMemberEntity(member.getUserName(), member);
                                mMemberList.add(contactMemberEntity);
                            }
                            mLoadMoreListView.bindDatas(mMemberList);
                        }
                        if (mMemberList.size() > 0) {
                            showContent();
                        }
                    }
                }

                @Override
                public void onFailure(String code, String errorMessage) {

                }
            });
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The selection is rebuilt from the adapter at each click, and len is fixed at
                // that moment. The callback later reports that same len as the number of members
                // added.
                mSelectMemberList = mAdapter.getMemberIdList();

                StringBuilder sb = new StringBuilder();

                // Joins the user ids with commas and no comma at the end. Selected ids 3, 7 and 9
                // give "3,7,9".
                int len = mSelectMemberList.size();
                for (int i = 0; i < len; i++) {
                    sb.append(mSelectMemberList.get(i).getUserId());
                    if (i < len - 1) {
                        sb.append(",");
                    }
                }

                String memberList = sb.toString();

                // An empty string means nothing was selected. The user gets a hint toast and no
                // request is sent.
                if (StrUtil.isEmpty(memberList)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_not_choice);
                } else {
                    if (mGroupId != -1) {
                        mActionImpl.saveMember(mGroupId, memberList, new IApiCallbackListener<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse data) {
                                // Only a code of 0 sets the result and closes the screen. The
                                // caller gets result code 901 with the selected count under
                                // ACTIVITY_CONTENT.
                                if (data.getCode() == 0) {
                                    Intent i = new Intent();
                                    i.putExtra(AppConstants.ACTIVITY_CONTENT, len);
                                    setResult(901, i);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(String code, String errorMessage) {

                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
