/*
 * Lets the user choose whether a new group is public or private, then sends the group creation
 * request using the name, intro and head image path passed in the starting intent. initData reads
 * the extras and preselects public. Clicks on the two rows switch the choice through selectedView,
 * and the submit button calls createGroup. A successful response stores the new group id, shows a
 * confirmation popup and prepares a GroupEditMsgEvent. Either popup button then posts that event
 * on the default EventBus and closes the screen; the confirm button first opens
 * GroupAddMemberActivity for the new group.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.model.api.GroupCreateApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.GroupEditMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群设置：选择公开程度
 */
public class GroupDegreeActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {

    @Bind(R.id.rl_choice_open)
    RelativeLayout mRlChoiceOpen;
    @Bind(R.id.iv_choice_open)
    ImageView mIvChoiceOpen;
    @Bind(R.id.rl_choice_private)
    RelativeLayout mRlChoicePrivate;
    @Bind(R.id.iv_choice_private)
    ImageView mIvChoicePrivate;
    @Bind(R.id.tv_submit_group)
    TextView mTvSubmitGroup;
    /*群名称*/
    private String mGroupName;
    /*群简介*/
    private String mGroupIntro;
    /*群头像路径*/
    private String mGroupHeadImg;
    /*开放程度*/
    private String mOpeningDegree = "PUBLIC";
    /**
     * Created once in initData and reused for the create request.
     */
    private GroupActionImpl mActionImpl;
    /*创建群成功的id*/
    private int mCreateGroupId = -1;
    /**
     * Built on the first successful create and reused if shown again; this activity is registered
     * as its click listener.
     */
    private AppPopupWindow mJudgePopup;
    /**
     * Set to true just before the create request is sent and reset when the request fails or
     * returns a non-zero code.
     */
    private boolean isCreate;
    /**
     * Holds the single head image file. It stays null when no image path was passed, and then null
     * is handed to the create request.
     */
    List<File> mMapImage;
    /**
     * Built only after a successful create; both popup handlers post it only when it is non-null.
     */
    private GroupEditMsgEvent mCreateGroup;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_degree;
    }

    @Override
    public void initWidget() {
        mRlChoiceOpen.setOnClickListener(this);
        mRlChoicePrivate.setOnClickListener(this);
        mTvSubmitGroup.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.group_choice_degree);
        Intent intent = getIntent();
        mGroupName = intent.getStringExtra(AppConstants.ACTIVITY_TITLE);
        mGroupIntro = intent.getStringExtra(AppConstants.ACTIVITY_CONTENT);
        mGroupHeadImg = intent.getStringExtra(AppConstants.ACTIVITY_FILE_NAME);

        if (mGroupHeadImg != null) {
            mMapImage = new ArrayList<>();
            mMapImage.add(new File(mGroupHeadImg));
        }
        mActionImpl = new GroupActionImpl(getApplicationContext());
        // Starts with the public option selected, so the field's default PUBLIC and the check
        // images agree before any click.
        selectedView(true);
    }

    /**
     * 选择选项view
     *
     * @param selected true 公开群
     */
    private void selectedView(boolean selected) {
        if (selected) {
            mOpeningDegree = "PUBLIC";
        } else {
            mOpeningDegree = "PRIVATE";
        }
        // Exactly one of the two check images is selected at a time.
        mIvChoiceOpen.setSelected(selected);
        mIvChoicePrivate.setSelected(!selected);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choice_open: {
                selectedView(true);
                break;
            }
            case R.id.rl_choice_private: {
                selectedView(false);
                break;
            }
            case R.id.tv_submit_group:
                createGroup();
                break;
        }
    }

    /**
     * 创建群接口
     */
    private void createGroup() {
        // A request is sent only when the group name is non-empty and no request is pending or has
        // succeeded from this screen, so repeated taps on submit create one group.
        if (!StrUtil.isEmpty(mGroupName) && !isCreate) {
            isCreate = true;
            mActionImpl.saveOrModifiedGroup(0, mGroupName, mGroupIntro, mOpeningDegree, 0, mMapImage, new IApiCallbackListener<GroupCreateApiResponse>() {
                @Override
                public void onSuccess(GroupCreateApiResponse groupCreateApiResponse) {
                    // Only code 0 counts as success; any other code clears isCreate so the user
                    // can submit again.
                    if (groupCreateApiResponse.getCode() == 0) {
                        mCreateGroupId = groupCreateApiResponse.getGroupId();
                        if (mJudgePopup == null) {
                            mJudgePopup = new AppPopupWindow();
                            mJudgePopup.setListener(GroupDegreeActivity.this);
                        }
                        mJudgePopup.showJudgePopup(getWindow());
                        mCreateGroup = new GroupEditMsgEvent(mCreateGroupId, mGroupName, mOpeningDegree, mGroupHeadImg);
                    } else {
                        isCreate = false;
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    isCreate = false;
                }
            });
        }
    }

    @Override
    public void onCancelClick(View view) {
        mJudgePopup.dismiss();
        // The event carries the new group's id, name, opening degree and head image path.
        if (mCreateGroup != null) {
            EventBus.getDefault().post(mCreateGroup);
        }
        finish();
    }

    @Override
    public void onSureClick(View view, String... params) {
        // A value of -1 means no create has succeeded, so there is no group to add members to.
        if (mCreateGroupId == -1) {
            return;
        }
        // Opens the member screen for the new group before this screen closes.
        Intent intent = new Intent(getApplicationContext(), GroupAddMemberActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mCreateGroupId);
        startActivity(intent);
        mJudgePopup.dismiss();
        if (mCreateGroup != null) {
            EventBus.getDefault().post(mCreateGroup);
        }
        finish();
    }

}
