/*
 * Collects a new group's name, introduction and avatar, then hands them to the next step.
 * onWidgetClick handles each click by view id. The name and intro rows open PublicEditActivity for
 * a result, the avatar opens a picture popup, and next starts GroupDegreeActivity with the
 * collected values. onActivityResult sends RESULT_OK results to the picture helper and fills the
 * text fields from other results that carry data. The activity registers with the event bus in
 * initData and unregisters in onDestroy, and a GroupEditMsgEvent closes it.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.mine.PublicEditActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.eventbus.GroupEditMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑群资料
 */
public class GroupInfoEditActivity extends BaseActivityWithTop {

    /**
     * Created on the first avatar click and reused for later clicks.
     */
    private AppPopupWindow mCameraPopup;//拍照选择器
    /**
     * Null until a picture result yields a bitmap; while it stays null, no file extra is sent to
     * the next step.
     */
    private String fileImgFileName;//需要上传的图片地址

    @Bind(R.id.civ_head_group)
    ImageView mCivHeadGroup;//头像
    @Bind(R.id.ll_name_group)
    LinearLayout mLlNameGroup;//群名称
    @Bind(R.id.ll_intro_group)
    LinearLayout mLlIntroGroup;//群介绍
    @Bind(R.id.tv_next_group)
    TextView mTvNextGroup;//下一步
    @Bind(R.id.tv_name_group)
    TextView mTvNameGroup;//群名称
    @Bind(R.id.tv_intro_group)
    TextView mTvIntroGroup;//群介绍

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_info_edit;
    }

    @Override
    public void initWidget() {
        // All four clickable views share this activity as their listener, so onWidgetClick must
        // tell them apart by id.
        mCivHeadGroup.setOnClickListener(this);
        mLlNameGroup.setOnClickListener(this);
        mLlIntroGroup.setOnClickListener(this);
        mTvNextGroup.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.group_edit_info);
        setTopBarBackText(R.string.main_back);
        // Pairs with unregisterEventBus in onDestroy, so completion events can close this screen
        // only while it exists.
        registerEventBus();
    }

    //完成关闭界面事件
    @Subscribe
    public void onEventMainThread(GroupEditMsgEvent event) {
        //关闭当前界面
        finish();
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            // The group name is required: if it is blank after trimming, a toast is shown and the
            // screen stays. The intro and image are added only when present.
            case R.id.tv_next_group:
                Intent intent = new Intent(getApplicationContext(), GroupDegreeActivity.class);
                String groupName = mTvNameGroup.getText().toString().trim();
                String groupIntro = mTvIntroGroup.getText().toString().trim();
                if (!StrUtil.isEmpty(groupName)) {
                    intent.putExtra(AppConstants.ACTIVITY_TITLE, groupName);
                    if (!StrUtil.isEmpty(groupIntro)) {
                        intent.putExtra(AppConstants.ACTIVITY_CONTENT, groupIntro);
                    }
                    if (fileImgFileName != null) {
                        intent.putExtra(AppConstants.ACTIVITY_FILE_NAME, fileImgFileName);
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_group_name_null);
                }
                break;
            case R.id.civ_head_group:
                if (mCameraPopup == null) {
                    mCameraPopup = new AppPopupWindow();
                }
                mCameraPopup.showCameraPopup(this);
                break;
            case R.id.ll_name_group:
                // The length limit comes from an integer resource. The current text and its hint
                // are passed so the editor opens with them.
                Bundle bundle = IntentJumpUtil.getJumpParam(
                        0,
                        getResources().getInteger(R.integer.input_length_18),
                        getString(R.string.group_edit_name),
                        mTvNameGroup.getText().toString().trim(),
                        mTvNameGroup.getHint().toString().trim());
                intent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(),
                        PublicEditActivity.EDIT_GROUP_NAME_CODE, bundle, false);
                // The same request code goes into the intent and into startActivityForResult, so
                // onActivityResult can tell the name result from the intro result.
                startActivityForResult(intent, PublicEditActivity.EDIT_GROUP_NAME_CODE);
                break;
            case R.id.ll_intro_group:
                bundle = IntentJumpUtil.getJumpParam(
                        0,
                        getResources().getInteger(R.integer.input_length_100),
                        getString(R.string.group_edit_intro),
                        mTvIntroGroup.getText().toString().trim(),
                        mTvIntroGroup.getHint().toString().trim());
                intent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(),
                        PublicEditActivity.EDIT_GROUP_INTRO_CODE, bundle, false);
                startActivityForResult(intent, PublicEditActivity.EDIT_GROUP_INTRO_CODE);
                break;
            default:
                break;
        }
    }

    //回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a picture result, and the "1:1" argument asks the helper for
        // a square image. If it returns null, both the avatar and the stored path stay unchanged.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = SelectPicUtil.onActivityResult(this,
                    requestCode, resultCode, data, "1:1");//获取图片
            if (bitmap != null) {
                // The path is read from a static field on SelectPicUtil, so it is only meaningful
                // right after the helper's onActivityResult has produced a bitmap.
                fileImgFileName = SelectPicUtil.filePath;//获取图片路径
                mCivHeadGroup.setImageBitmap(bitmap);
            }
        } else {
            // Results from PublicEditActivity are handled on this non-OK branch. They are routed
            // by request code, and the returned content is trimmed before it is shown.
            if (data != null) {
                if (requestCode == PublicEditActivity.EDIT_GROUP_NAME_CODE) {
                    String dataResult = data.getStringExtra(AppConstants
                            .ACTIVITY_CONTENT).trim();
                    //请求群名称
                    mTvNameGroup.setText(dataResult);
                } else if (requestCode == PublicEditActivity.EDIT_GROUP_INTRO_CODE) {
                    String dataResult = data.getStringExtra(AppConstants
                            .ACTIVITY_CONTENT).trim();
                    //请求群介绍
                    mTvIntroGroup.setText(dataResult);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so no further GroupEditMsgEvent reaches this instance.
        unregisterEventBus();
    }
}
