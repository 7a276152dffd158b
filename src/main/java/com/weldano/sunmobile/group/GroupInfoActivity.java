/*
 * Shows one discussion group's details and lets the user act on them according to a role passed in
 * the launching intent. initWidget reads the group id and role, then sets which edit arrows show
 * and which rows react to taps. initData fetches the group, and updateUI fills the head image,
 * name, openness, intro, member count, avatars and apply button. Name and intro edits come back
 * through onActivityResult, a picked head image and the openness choice are sent with
 * saveGroupInfo, and added members are merged from a static list on GroupAddMemberActivity.
 * mMemberList and mMemberNum carry member state across these callbacks.
 */
package com.weldano.sunmobile.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.mine.PublicEditActivity;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.GroupDiscoverApiResponse;
import com.weldano.sunmobile.model.api.GroupInfoAipResponse;
import com.weldano.sunmobile.model.app.group.MemberListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the popup listener so the openness popup can report its two buttons directly to
 * onCancelClick and onSureClick below.
 */
public class GroupInfoActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {
    /**
     * Request code shared by the member list and add-member screens. Both results are handled by
     * the same case in onActivityResult.
     */
    public static final int RESULT_STATE_CODE = 901;

    @Bind(R.id.civ_head_group)
    ImageView mCivHeadGroup;
    @Bind(R.id.ll_name_group)
    LinearLayout mLlNameGroup;
    @Bind(R.id.ll_degree_group)
    LinearLayout mLlDegreeGroup;
    @Bind(R.id.tv_degree_group)
    TextView mTvDegreeGroup;
    @Bind(R.id.ll_intro_group)
    LinearLayout mLlIntroGroup;
    @Bind(R.id.tv_name_group)
    TextView mTvNameGroup;
    @Bind(R.id.tv_intro_group)
    TextView mTvIntroGroup;
    @Bind(R.id.ll_member_group)
    LinearLayout mLlMemberGroup;
    @Bind(R.id.tv_number_group)
    TextView mTvNumberGroup;
    /**
     * Row of CircleImageView children used as avatar slots. Its child count sets how many avatars
     * can show, with one slot kept back for the add button when the user manages the group.
     */
    @Bind(R.id.ll_member_head)
    LinearLayout mLlMemberHead;
    @Bind(R.id.iv_head_next)
    ImageView mIvHeadNext;
    @Bind(R.id.iv_name_next)
    ImageView mIvNameNext;
    @Bind(R.id.iv_degree_next)
    ImageView mIvDegreeNext;
    @Bind(R.id.iv_intro_next)
    ImageView mIvIntroNext;
    @Bind(R.id.iv_member_next)
    ImageView mIvMemberNext;
    /**
     * Shown only for users with no recognised role. updateUI then turns it into either a join
     * button or a pending label.
     */
    @Bind(R.id.tv_apply_group)
    TextView mTvApplyGroup;

    /**
     * Path of the picked image, taken from SelectPicUtil and deleted once an upload succeeds.
     */
    private String fileImgFileName;
    private GroupActionImpl mActionImpl;
    private AppPopupWindow mPopupWindowAdd;
    private AppPopupWindow mPopupWindowReason;
    private AppPopupWindow mCameraPopup;//图片选择
    private AppPopupWindow mDegreePopup;//开放程度选择
    /**
     * Stays empty until initWidget reads the intent. A missing extra makes it null, and the equals
     * checks treat null like any unknown role.
     */
    private String mRole = "";
    private Bitmap mCoreBitmap;//图片显示
    /**
     * -1 means no id was passed. initData then skips the fetch, and saveGroupInfo does nothing
     * because it needs a positive id.
     */
    private int mGroupId = -1; //传递过来的值
    /**
     * Kept apart from the avatar list because it holds the server's total rather than the number
     * of returned avatars. onActivityResult adds the count reported by the member screens.
     */
    private int mMemberNum = 0;//成员个数
    private List<MemberListEntity> mMemberList;//保存头像成员

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.group_act_info);
    }

    /**
     * 初始化各控件
     */
    @Override
    public void initWidget() {
        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mRole = getIntent().getStringExtra(AppConstants.ACTIVITY_TYPE); //HARMAST、MEMBER或ADMIN
        // Made visible for every role; whether a tap on it does anything is decided in initEvent.
        mLlDegreeGroup.setVisibility(View.VISIBLE);
        initVisibility();
        initEvent();
    }

    /**
     * 初始化箭头是否可见和编辑
     */
    private void initVisibility() {
        // HARMAST shows all four edit arrows, and MEMBER and ADMIN hide them. Any other value,
        // including null, also hides the member arrow and shows the apply button, which updateUI
        // later checks.
        if ("HARMAST".equals(mRole)) {
            mIvHeadNext.setVisibility(View.VISIBLE);
            mIvNameNext.setVisibility(View.VISIBLE);
            mIvDegreeNext.setVisibility(View.VISIBLE);
            mIvIntroNext.setVisibility(View.VISIBLE);
        } else if ("MEMBER".equals(mRole) || "ADMIN".equals(mRole)) {
            mIvHeadNext.setVisibility(View.GONE);
            mIvNameNext.setVisibility(View.GONE);
            mIvDegreeNext.setVisibility(View.GONE);
            mIvIntroNext.setVisibility(View.GONE);
        } else {
            mIvHeadNext.setVisibility(View.GONE);
            mIvNameNext.setVisibility(View.GONE);
            mIvDegreeNext.setVisibility(View.GONE);
            mIvIntroNext.setVisibility(View.GONE);
            mIvMemberNext.setVisibility(View.GONE);
            mTvApplyGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化各控件事件监听
     */
    private void initEvent() {
        // Tap listeners decide what can be edited, separately from the arrows. ADMIN gets the same
        // rows as HARMAST even though its arrows are hidden. MEMBER may only open the member list,
        // and other roles get no row listeners. Each passes this activity as the listener.
        if ("HARMAST".equals(mRole) || "ADMIN".equals(mRole)) {
            mCivHeadGroup.setOnClickListener(this);
            mLlDegreeGroup.setOnClickListener(this);
            mLlNameGroup.setOnClickListener(this);
            mLlIntroGroup.setOnClickListener(this);
            mLlMemberGroup.setOnClickListener(this);
        } else if ("MEMBER".equals(mRole)) {
            mLlMemberGroup.setOnClickListener(this);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setTopBarTitle(R.string.group_info);
        setTopBarBackText(R.string.main_back);
        mMemberList = new ArrayList<MemberListEntity>();
        // Without a valid id no request is made, and the screen keeps its layout defaults.
        if (mGroupId != -1) {
            mActionImpl = new GroupActionImpl(getApplicationContext());
            mActionImpl.getGroupInfo(mGroupId, new IApiCallbackListener<GroupInfoAipResponse>() {
                @Override
                public void onSuccess(GroupInfoAipResponse info) {
                    // A non-zero code or a failed request leaves the screen as laid out, and
                    // nothing is shown to the user.
                    if (info != null && info.getCode() == 0) {
                        updateUI(info);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * 更新UI
     */
    private void updateUI(GroupInfoAipResponse group) {
        //讨论组图片
        ImageLoad.getInstance().displayImage(getApplicationContext(), mCivHeadGroup, group.getGroupImg(),
                R.drawable.group_head_img, R.drawable.group_head_img);
        //讨论组名称
        mTvNameGroup.setText(group.getTitle());
        //讨论组开放程度
        if ("PUBLIC".equals(group.getOpeningDegree())) {
            // Any openness value other than PUBLIC or PRIVATE leaves the label unchanged.
            mTvDegreeGroup.setText(R.string.group_open);
        } else if ("PRIVATE".equals(group.getOpeningDegree())) {
            mTvDegreeGroup.setText(R.string.group_private);
        }
        //群介绍
        if (!"ADMIN".equals(mRole) && !"HARMAST".equals(mRole)) {
            // For non-managers the hint is cleared, so an empty intro shows nothing instead of the
            // layout's hint.
            mTvIntroGroup.setHint("");
        }
        mTvIntroGroup.setText(group.getGroupDesc());
        //讨论组成员个数
        mMemberNum = group.getMemberTotal();
        // The shown count comes from the server's member total, not from the size of the returned
        // member list.
        String num = getString(R.string.group_member_number, Integer.toString(mMemberNum));
        mTvNumberGroup.setText(num);
        //成员列表
        List<MemberListEntity> list = group.getMemberList();
        if (list != null && list.size() > 0) {
            // Appends to mMemberList, which onActivityResult later extends with newly added
            // members before redrawing the avatars.
            mMemberList.addAll(list);
        }
        updateMemberHeadImage(list);
        // Visibility was set in initVisibility, so this branch only runs for users without a known
        // role. PENDING shows a selected approving label and sets no tap handler. Any other status
        // arms the join flow.
        if (mTvApplyGroup.getVisibility() == View.VISIBLE) {
            if ("PENDING".equals(group.getGroupStatus())) {
                mTvApplyGroup.setSelected(true);
                mTvApplyGroup.setText(R.string.train_immediately_approving);
            } else {
                mTvApplyGroup.setSelected(false);
                mTvApplyGroup.setText(R.string.group_apply_join);
                setClickReplyGroup(group);
            }
        }
    }

    /**
     * The group response is captured so a successful join can update its member total and list and
     * then redraw from it.
     */
    private void setClickReplyGroup(final GroupInfoAipResponse group) {
        mTvApplyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both popups are created together on the first tap and reused afterwards. The
                // listener is rebuilt on every tap, and cancel dismisses both popups since only
                // one of them is showing.
                if (mPopupWindowAdd == null) {
                    mPopupWindowAdd = new AppPopupWindow();
                    mPopupWindowReason = new AppPopupWindow();
                }
                AppPopupWindow.OnClickPopupListener listener = new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        mPopupWindowAdd.dismiss();
                        mPopupWindowReason.dismiss();
                    }

                    @Override
                    public void onSureClick(View v, String... params) {
                        String reason = "";
                        // The reason popup passes the typed text as the first param; if no param
                        // arrives, an empty reason is sent.
                        if (params != null && params.length > 0) {
                            reason = params[0];
                        }
                        joinGroup(mGroupId, reason, group);
                    }
                };
                // PRIVATE groups ask for a reason before joining; any other openness only asks for
                // confirmation.
                if ("PRIVATE".equals(group.getOpeningDegree())) {
                    mPopupWindowReason.setListener(listener);
                    mPopupWindowReason.showJudgePopupReason(getWindow());
                } else {
                    mPopupWindowAdd.setListener(listener);
                    mPopupWindowAdd.showJudgePopupContent(getWindow(), R.string.dialog_add_group);
                }
            }
        });
    }

    /**
     * 显示头像
     */
    private void updateMemberHeadImage(List<MemberListEntity> list) {
        // A null or empty list leaves every slot untouched, so no add button appears either.
        if (list != null && list.size() > 0) {
            int childCount = mLlMemberHead.getChildCount();
            int i = 0;
            // Fills at most childCount - 1 slots, so one slot remains free after the loop.
            // Example: with 6 slots and 8 members, slots 0 to 4 are filled and i ends at 5. With 3
            // members, slots 0 to 2 are filled and i ends at 3.
            for (; i < list.size() && i < childCount - 1; i++) {
                final MemberListEntity member = list.get(i);
                showMemberHeadImage(member, i);
            }
            // For managers, the slot at i becomes an add-member button that opens
            // GroupAddMemberActivity for a result. Other roles use that slot for one more member
            // if the list has one. With 6 slots and 8 members, the sixth avatar fills slot 5. With
            // 3 members, nothing more is shown.
            if ("HARMAST".equals(mRole) || "ADMIN".equals(mRole)) {
                CircleImageView imageView = (CircleImageView) mLlMemberHead.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.group_add_member);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), GroupAddMemberActivity.class);
                        intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                        startActivityForResult(intent, RESULT_STATE_CODE);
                    }
                });
            } else {
                if (i < list.size()) {
                    showMemberHeadImage(list.get(i), i);
                }
            }
        }
    }

    private void showMemberHeadImage(final MemberListEntity member, int childPosition) {
        // Ignores positions past the row's last child, so callers may pass any index.
        if (childPosition < mLlMemberHead.getChildCount()) {
            CircleImageView imageView = (CircleImageView) mLlMemberHead.getChildAt(childPosition);
            imageView.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().displayImage(getApplicationContext(), imageView, member.getUserImg(),
                    R.drawable.head_img, R.drawable.head_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each avatar opens that member's profile. member is final, so the listener
                    // keeps the entry it was created for.
                    IntentJumpUtil.jumpPersonInfoIntent(GroupInfoActivity.this, member.getUserId());
                }
            });
        }
    }

    @Override
    public void onWidgetClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Passes the role on so the member screen gets the same permissions. Its result
            // returns under RESULT_STATE_CODE.
            case R.id.ll_member_group://成员
                intent = new Intent(getApplicationContext(), GroupMemberActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, mRole);
                intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                startActivityForResult(intent, RESULT_STATE_CODE);
                break;
            case R.id.civ_head_group:
                // Created once and reused. No listener is set on it; the picked image is read in
                // onActivityResult through SelectPicUtil.
                if (mCameraPopup == null) {
                    mCameraPopup = new AppPopupWindow();
                }
                mCameraPopup.showCameraPopup(this);
                break;
            case R.id.ll_name_group://编辑名字
                // Bundles the group id, the input_length_18 limit, a title, and the current text
                // and hint, so the edit screen starts from what is shown. The edited text returns
                // under EDIT_GROUP_NAME_CODE.
                Bundle bundle1 = IntentJumpUtil.getJumpParam(mGroupId, getResources().
                                getInteger(R.integer.input_length_18), getString(R.string.group_edit_name),
                        mTvNameGroup.getText().toString().trim(), mTvNameGroup.getHint().toString().trim());
                intent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(), PublicEditActivity.EDIT_GROUP_NAME_CODE, bundle1, true);
                startActivityForResult(intent, PublicEditActivity.EDIT_GROUP_NAME_CODE);
                break;
            case R.id.ll_degree_group:
                // Only this popup is given the activity as its listener, which is why
                // onCancelClick and onSureClick dismiss mDegreePopup.
                if (mDegreePopup == null) {
                    mDegreePopup = new AppPopupWindow();
                    mDegreePopup.setListener(this);
                }
                mDegreePopup.showDegreePopup(this);
                break;
            case R.id.ll_intro_group://编辑简介
                // Same pattern as the name edit, using the input_length_100 limit and the intro
                // text.
                Bundle bundle2 = IntentJumpUtil.getJumpParam(mGroupId, getResources().
                                getInteger(R.integer.input_length_100), getString(R.string.group_edit_intro),
                        mTvIntroGroup.getText().toString().trim(), mTvIntroGroup.getHint().toString().trim());
                intent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(), PublicEditActivity.EDIT_GROUP_INTRO_CODE, bundle2, true);
                startActivityForResult(intent, PublicEditActivity.EDIT_GROUP_INTRO_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Only reachable from the apply button, which is set up after getGroupInfo has succeeded, so
     * mActionImpl is already created. APPROVAL means the user joined at once. PENDING only shows a
     * toast.
     */
    private void joinGroup(int groupId, String reason, final GroupInfoAipResponse group) {
        mActionImpl.joinGroup(groupId, reason, new IApiCallbackListener<GroupDiscoverApiResponse>() {
            @Override
            public void onSuccess(GroupDiscoverApiResponse response) {
                // On APPROVAL the captured group is updated locally instead of refetched. The
                // apply button is hidden, the total grows by one and, when 1 to 5 avatars were
                // returned, the current user is appended before updateUI redraws. Both popups are
                // dismissed whatever the code or status.
                if (response.getCode() == 0) {
                    if ("APPROVAL".equals(response.getGroupStatus())) {
                        mTvApplyGroup.setVisibility(View.GONE);
                        //更新讨论组信息
                        group.setMemberTotal(group.getMemberTotal() + 1);
                        //更新头像
                        List<MemberListEntity> memberList = group.getMemberList();
                        int size = memberList == null ? 0 : memberList.size();
                        // Example: 5 returned members become 6 with the user added. A list of 6 or
                        // more is left as it is, and an empty list stays empty.
                        if (size > 0 && size < 6) {
                            MemberListEntity member = new MemberListEntity();
                            member.setGroupRole("MEMBER");
                            member.setUserImg(AppConstants.loginUserEntity.getUserImg());
                            member.setUserId(AppConstants.loginUserEntity.getUserId());
                            memberList.add(member);
                        }
                        // mTvApplyGroup is now GONE, so this redraw skips the apply-button branch.
                        updateUI(group);
                    } else if ("PENDING".equals(response.getGroupStatus())) {
                        ToastUtil.showToast(getApplicationContext(), R.string.hint_apply_group_success);
                    }
                }
                mPopupWindowAdd.dismiss();
                mPopupWindowReason.dismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                mPopupWindowAdd.dismiss();
                mPopupWindowReason.dismiss();
            }
        });
    }

    /**
     * 获取到Activity返回的数据
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否拍照，以及相册
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result is first offered to SelectPicUtil. Only a non-null bitmap, meaning an
            // image was picked, leads to uploading the file as the new head image with modify type
            // 1.
            mCoreBitmap = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data);
            if (mCoreBitmap != null) {
                fileImgFileName = SelectPicUtil.filePath;
                mCivHeadGroup.setImageBitmap(mCoreBitmap);
                List<File> fileMap = new ArrayList<File>();
                fileMap.add(new File(fileImgFileName));
                saveGroupInfo(1, "", fileMap);
            }
        } else if (data != null) {
            //处理跳转
            switch (requestCode) {
                // These edit and member results are read only when resultCode is not RESULT_OK and
                // data is present.
                case PublicEditActivity.EDIT_GROUP_NAME_CODE://编辑讨论组名称
                    mTvNameGroup.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT).trim());
                    break;
                case PublicEditActivity.EDIT_GROUP_INTRO_CODE://编辑讨论组简介
                    mTvIntroGroup.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT).trim());
                    break;
                case RESULT_STATE_CODE://成员
                    // The returned count is added to the current total; a missing extra adds 0.
                    int num = data.getIntExtra(AppConstants.ACTIVITY_CONTENT, 0);
                    mMemberNum += num;

                    // Selected members are read from a static field on GroupAddMemberActivity. The
                    // field is then set to null so a later result does not append them a second
                    // time.
                    if (GroupAddMemberActivity.mSelectMemberList != null && GroupAddMemberActivity.mSelectMemberList.
                            size() > 0) {
                        mMemberList.addAll(GroupAddMemberActivity.mSelectMemberList);
                        updateMemberHeadImage(mMemberList);
                        GroupAddMemberActivity.mSelectMemberList = null;
                    }

                    String numMember = getString(R.string.group_member_number, Integer.toString(mMemberNum));
                    mTvNumberGroup.setText(numMember);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存讨论组信息
     */
    private void saveGroupInfo(int modifiedType, String degree, List<File> fileMap) {
        // Skips the request when no positive group id was passed in.
        if (mGroupId > 0) {
            GroupActionImpl actionImpl = new GroupActionImpl(getApplicationContext());
            // Name and intro are sent empty, and only the degree, modify type and file list carry
            // data. Type 1 with a file updates the head image; type 4 with PUBLIC or PRIVATE and
            // no files updates openness.
            actionImpl.saveOrModifiedGroup(mGroupId, "", "", degree, modifiedType, fileMap,
                    new IApiCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // The local picked file is deleted only after a zero response code and
                            // only while a bitmap is held. A failed request keeps the file.
                            if (response.getCode() == 0 && mCoreBitmap != null) {
                                FileUtils.delFile(new File(fileImgFileName), getApplicationContext());
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                        }
                    });
        }
    }

    /**
     * 采用弹出框取消键方式来调用公开
     */
    @Override
    public void onCancelClick(View v) {
        // The cancel button stands for PUBLIC, and the label is set at once without waiting for
        // the request.
        mTvDegreeGroup.setText(R.string.group_open);
        saveGroupInfo(4, "PUBLIC", null);
        mDegreePopup.dismiss();
    }

    /**
     * 采用弹出框确定键来调用私密
     */
    @Override
    public void onSureClick(View v, String... params) {
        // The confirm button stands for PRIVATE, again updating the label before the request
        // returns.
        mTvDegreeGroup.setText(R.string.group_private);
        saveGroupInfo(4, "PRIVATE", null);
        mDegreePopup.dismiss();
    }


    @Override
    protected void onDestroy() {
        // Releases the picked bitmap's pixels before the activity is torn down, since nothing
        // draws it after this point.
        if (mCoreBitmap != null) {
            mCoreBitmap.recycle();
        }
        super.onDestroy();

    }
}
