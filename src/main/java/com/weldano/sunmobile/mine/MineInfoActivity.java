/*
 * Shows a user's profile and lets the user start editing the avatar, nickname and signature.
 * initData reads the user id from the launching intent, falling back to the logged-in user. It
 * then creates the mine action, requests the detail and attaches click listeners. A successful
 * response fills the views through updateUI. Clicks open a camera popup or an edit screen for a
 * result, and onActivityResult writes the returned text or picked image back to the views. Each
 * picked image path is recorded so that onDestroy can delete those files.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.mine.IMineAction;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.api.MineDetailApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.mine.MineDepartEntity;
import com.weldano.sunmobile.model.app.mine.MinePostEntity;
import com.weldano.sunmobile.schoolmate.SchoolmateShareActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 */
public class MineInfoActivity extends BaseActivityWithTop {
    /**
     * These fields are filled by this activity's view binder, which requires every id below to be
     * present in mine_act_info.
     */
    @Bind(R.id.mine_info_head_ll)
    LinearLayout mLlHead;
    @Bind(R.id.mine_info_nickname_ll)
    LinearLayout mLlNickname;
    @Bind(R.id.mine_info_autograph_ll)
    LinearLayout mLlAutograph;
    @Bind(R.id.mine_info_head_civ)
    CircleImageView mCivHeadImg;
    @Bind(R.id.mine_info_nickname_tv)
    TextView mTvNickname;
    @Bind(R.id.mine_info_autograph_tv)
    TextView mTvAutograph;
    @Bind(R.id.mine_info_account_tv)
    TextView mTvAccount;
    @Bind(R.id.mine_info_name_tv)
    TextView mTvName;
    @Bind(R.id.mine_info_department_tv)
    TextView mTvDepartment;
    @Bind(R.id.mine_info_job_tv)
    TextView mTvJob;

    /**
     * Created on the first avatar click and reused for later ones.
     */
    private AppPopupWindow cameraPopup;

    /**
     * Built in initData before getData runs, because getData calls it directly.
     */
    private IMineAction mIMineAction;

    // 选择的头像文件，退出时删除
    private ArrayList<String> mFilePath;
    /**
     * The user whose profile is shown, and also the id passed on to the share screen.
     */
    private int mUserId;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_info;
    }

    /**
     * Nothing to set up here: the views come from binding, and listeners are attached in
     * initEvent.
     */
    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_person_info);

        Intent intent = getIntent();
        // getIntExtra returns its second argument when the extra is missing, so opening without
        // ACTIVITY_ID shows the logged-in user. This needs AppConstants.loginUserEntity to be set.
        mUserId = intent.getIntExtra(AppConstants.ACTIVITY_ID, AppConstants.loginUserEntity.getUserId());
        mIMineAction = new IMineActionImpl(getApplicationContext());

        getData();

        initEvent();
    }

    /**
     * 获取用户详情
     */
    public void getData() {
        // Requests the details for mUserId. Only a response code of 0 updates the views; any other
        // code, and a failure, leave them as they were.
        mIMineAction.getMineDetail(mUserId, new IApiCallbackListener<MineDetailApiResponse>() {

            @Override
            public void onSuccess(MineDetailApiResponse response) {
                if (response.getCode() == 0) {
                    updateUI(response.getUserEntity());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Ignores a null detail. When the detail belongs to the logged-in user, it also replaces the
     * global login entity, so later reads of that entity see the fresh values.
     */
    private void updateUI(UserEntity userDetail) {
        if (userDetail != null) {
            if(userDetail.getUserId() == AppConstants.loginUserEntity.getUserId()){
                AppConstants.loginUserEntity = userDetail;
            }
            ViewUtils.setHeadImg(mCivHeadImg, userDetail.getUserImg());
            mTvNickname.setText(userDetail.getNickName());
            mTvAutograph.setText(userDetail.getSign());
            mTvAccount.setText(userDetail.getUserAccount());
            mTvName.setText(userDetail.getUserName());

            // Department names are joined with "、". For example, departments A and B give "A、B". A
            // null or empty list leaves the department text as it was rather than clearing it.
            List<MineDepartEntity> userDepartList = userDetail.getUserDepartList();
            StringBuilder sb = new StringBuilder();
            if (userDepartList != null && userDepartList.size() > 0) {
                for (int i = 0; i < userDepartList.size(); i++) {
                    if (i > 0) {
                        sb.append("、");
                    }
                    sb.append(userDepartList.get(i).getDepartName());
                }
                mTvDepartment.setText(sb.toString());
            }

            // Position names are joined the same way, and a null or empty list likewise leaves the
            // job text untouched.
            StringBuilder sb1 = new StringBuilder();
            List<MinePostEntity> userPostList = userDetail.getUserPostList();
            if (userPostList != null && userPostList.size() > 0) {
                for (int i = 0; i < userPostList.size(); i++) {
                    if (i > 0) {
                        sb1.append("、");
                    }
                    sb1.append(userPostList.get(i).getPositionName());
                }
                mTvJob.setText(sb1.toString());
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The activity is the listener for each of these views, and every id registered here has a
        // case in onWidgetClick.
        mCivHeadImg.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        mCivHeadImg.setOnClickListener(this);
        mLlNickname.setOnClickListener(this);
        mLlAutograph.setOnClickListener(this);
        mTvAutograph.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            // The head row and the avatar image both open the same camera popup.
            case R.id.mine_info_head_ll:
            case R.id.mine_info_head_civ:
                if (cameraPopup == null) {
                    cameraPopup = new AppPopupWindow();
                }
                cameraPopup.showCameraPopup(MineInfoActivity.this);
                break;
            case R.id.mine_info_nickname_ll:
                // The bundle carries the nickname's maximum length from input_length_10, the
                // title, the current trimmed nickname and a hint. The edit screen is started with
                // EDIT_MINE_NAME_CODE as its request code.
                Bundle extras = IntentJumpUtil.getJumpParam(0,
                        getResources().getInteger(R.integer.input_length_10),
                        getString(R.string.mine_nickname), mTvNickname.getText().toString().trim(),
                        getString(R.string.hint_nickname_input));
                Intent i = IntentJumpUtil.getJumpEditIntent(getApplicationContext(), PublicEditActivity.EDIT_MINE_NAME_CODE,
                        extras,
                        true);
                startActivityForResult(i, PublicEditActivity.EDIT_MINE_NAME_CODE);
                break;
            case R.id.mine_info_autograph_ll:
            case R.id.mine_info_autograph_tv:
                // The signature edit works the same way, but with the input_length_50 limit and
                // EDIT_MINE_AUTOGRAPH_CODE.
                Bundle extras2 = IntentJumpUtil.getJumpParam(0,
                        getResources().getInteger(R.integer.input_length_50),
                        getString(R.string.mine_autograph_title), mTvAutograph.getText().toString().trim(),
                        getString(R.string.hint_include_say));
                Intent i2 = IntentJumpUtil.getJumpEditIntent(getApplicationContext(), PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE,
                        extras2,
                        true);
                startActivityForResult(i2, PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE);
                break;
            case R.id.mine_info_share_ll:
                // Opens the share screen for the displayed user, passing its title and mUserId.
                Intent intent = new Intent(this, SchoolmateShareActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.schoolmate_share));
                intent.putExtra(AppConstants.ACTIVITY_ID, mUserId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code. RESULT_OK goes through the picture helper, while the two
        // edit codes read ACTIVITY_CONTENT from the returned intent.
        switch (resultCode) {
            case RESULT_OK:
                // The "1:1" argument is the crop ratio handed to SelectPicUtil. A null bitmap
                // leaves both the avatar and the recorded file list unchanged.
                Bitmap headImg = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data, "1:1");
                if (headImg != null) {
                    if (mFilePath == null) {
                        mFilePath = new ArrayList<>();
                    }
                    // The path comes from a static field on SelectPicUtil rather than from the
                    // return value, and it is read directly after the call above.
                    String filePath = SelectPicUtil.filePath;

                    // Recording the path before saving is what lets onDestroy delete the file. A
                    // path added twice is deleted once for each entry.
                    mFilePath.add(filePath);
                    ViewUtils.saveHeadImg(mCivHeadImg, filePath, headImg);
                }
                break;
            case PublicEditActivity.EDIT_MINE_NAME_CODE:
                mTvNickname.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
                break;
            case PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE:
                mTvAutograph.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is null when no image was picked, in which case nothing is deleted.
        if (mFilePath != null) {
            for (String filePath : mFilePath) {
                FileUtils.delFile(filePath, getApplicationContext());
            }
        }
    }

}
