/*
 * A one-field text editor screen that serves five edit types (feedback, group name, group intro,
 * nickname, signature), chosen by an int type code in the launching Intent. initData reads the
 * extras, then sets up the top bar, hint, starting text and field height, and for known codes adds
 * a length watcher and an emoji filter. The right top button trims the text, rejects empty input
 * with a toast, and dispatches by code to a save method. A successful save, or a group edit while
 * network saving is off, ends in resultBack, which returns the trimmed text under ACTIVITY_CONTENT
 * with the type code as the result code and finishes.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;
import com.weldano.sunmobile.utils.util.ToastUtil;

/**
 * 各种内容设置修改
 */

public class PublicEditActivity extends BaseActivityWithTop {
    //编辑建议
    public static final int EDIT_FEEDBACK_CODE = 201;
    //编辑组名
    public static final int EDIT_GROUP_NAME_CODE = 202;
    //编辑组介绍
    public static final int EDIT_GROUP_INTRO_CODE = 203;
    //编辑昵称
    public static final int EDIT_MINE_NAME_CODE = 204;
    //编辑个性签名
    public static final int EDIT_MINE_AUTOGRAPH_CODE = 205;
    //编辑框提示
    private String mEtHint;
    //编辑框
    private EditText mEtInputPublic;
    //不同的编辑
    private int mCodeState = 0;
    //是否通过网络保存
    private boolean isNet;
    //标题
    private String mTitle;
    //内容
    private String mEtContent;
    //参数
    private Bundle mBundleParam;
    //编辑内容的长度
    private int mInputLength = 0;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_edit;
    }

    @Override
    public void initWidget() {
        // initData, the confirm listener and resultBack all read this field.
        mEtInputPublic = (EditText) findViewById(R.id.et_input_public);
    }

    @Override
    public void initData() {
        // This must run first, because every step below reads fields it fills from the Intent.
        getIntentParam();

        setTopBarBackText(R.string.main_back);
        if (mTitle != null) {
            setTopBarTitle(mTitle);
        }
        setTopRight1Visible(true);
        setTopRight1Text(getResources().getString(R.string.main_sure));

        // Null hint and content fall back to "", so the field starts blank instead of receiving
        // null.
        if (mEtHint == null) {
            mEtHint = "";
        }
        mEtInputPublic.setHint(mEtHint);

        if (mEtContent == null) {
            mEtContent = "";
        }
        mEtInputPublic.setText(mEtContent);

        ViewGroup.LayoutParams linearParams = mEtInputPublic.getLayoutParams();
        // Name edits get a 50dp single-line field centred vertically; the other types get a taller
        // 88dp field.
        if (mCodeState == EDIT_GROUP_NAME_CODE || mCodeState == EDIT_MINE_NAME_CODE) {
            linearParams.height = DisplayUtil.dip2px(getApplicationContext(), 50);
            AutoUtils.getPercentHeightSize(R.dimen.common_measure_46dp);
            mEtInputPublic.setLayoutParams(linearParams);

            mEtInputPublic.setHeight(linearParams.height);
            mEtInputPublic.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            linearParams.height = DisplayUtil.dip2px(getApplicationContext(), 88);
            mEtInputPublic.setLayoutParams(linearParams);
        }

        // Runs after setText, so the watcher is attached only after the starting text is in place.
        initInputHint();
    }


    /**
     * 编辑超过字数时提示信息
     */
    private void initInputHint() {
        // Maps the type code to its over-limit hint. An unknown code returns early, so neither the
        // watcher nor the emoji filter is added.
        int resString = 0;
        switch (mCodeState) {
            case EDIT_FEEDBACK_CODE:
                resString = R.string.hint_feedback_beyond;
                break;
            case EDIT_GROUP_NAME_CODE:
                resString = R.string.hint_group_name_beyond;
                break;
            case EDIT_GROUP_INTRO_CODE:
                resString = R.string.hint_group_intro_beyond;
                break;
            case EDIT_MINE_NAME_CODE:
                resString = R.string.hint_nickname_beyond;
                break;
            case EDIT_MINE_AUTOGRAPH_CODE:
                resString = R.string.hint_autograph_beyond;
                break;
            default:
                return;
        }

        // The watcher gets the field and the limit read from the extras. For example, with no
        // "inputLength" extra the limit is 10.
        StringTextWatcher stringTextWatcher = new StringTextWatcher(mEtInputPublic, mInputLength);
        stringTextWatcher.setHint(getString(resString));
        mEtInputPublic.addTextChangedListener(stringTextWatcher);

        // setFilters replaces the field's whole filter array, so this emoji filter becomes the
        // only input filter.
        mEtInputPublic.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }


    /**
     * 获取上个界面参数
     */
    private void getIntentParam() {
        Intent intent = getIntent();
        mCodeState = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, 0);
        // The Intent must carry extras. getExtras returns null when there are none, and the
        // getString calls below would then throw.
        mBundleParam = intent.getExtras();
        isNet = intent.getBooleanExtra(AppConstants.ACTIVITY_IS_NET, false);

        mEtContent = mBundleParam.getString(AppConstants.ACTIVITY_ET_CONTENT);
        mEtHint = mBundleParam.getString(AppConstants.ACTIVITY_ET_HINT);
        mTitle = mBundleParam.getString(AppConstants.ACTIVITY_TITLE);
        mInputLength = mBundleParam.getInt("inputLength", 10);

    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The text is trimmed first, so input made only of spaces counts as empty and gets
                // the toast.
                String inputInfo = mEtInputPublic.getText().toString().trim();
                if (StrUtil.isEmpty(inputInfo)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.hint_include_null));
                    return;
                }

                switch (mCodeState) {
                    case EDIT_FEEDBACK_CODE:
                        saveFeedback();
                        break;
                    case EDIT_GROUP_NAME_CODE:
                        // Type 2 sends only the new title, with an empty description. Type 3 below
                        // sends the reverse.
                        saveGroupInfo(2, inputInfo, "");
                        break;
                    case EDIT_GROUP_INTRO_CODE:
                        saveGroupInfo(3, "", inputInfo);
                        break;
                    case EDIT_MINE_NAME_CODE:
                        saveNicknameOrSign(inputInfo, true);
                        break;
                    case EDIT_MINE_AUTOGRAPH_CODE:
                        saveNicknameOrSign(inputInfo, false);
                        break;
                    default:
                        return;
                }
            }
        };
    }


    @Override
    public void onWidgetClick(View v) {

    }

    private void saveFeedback() {
        String content = mEtInputPublic.getText().toString().trim();
        // With network saving off, feedback returns here without a result, and the screen stays
        // open.
        if (StrUtil.isEmpty(content) || !isNet) {
            return;
        }

        IMineActionImpl actionImpl = new IMineActionImpl(getApplicationContext());
        actionImpl.saveFeedback(content, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                // Only code 0 returns a result and closes the screen. The toast below shows the
                // server's description on any response.
                if (o.getCode() == 0) {
                    MyLog.d(o.getCodeDesc());
                    resultBack(mCodeState);
                }
                ToastUtil.showToast(PublicEditActivity.this, o.getCodeDesc());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 保存我的昵称或签名
     */
    private void saveNicknameOrSign(final String content, final boolean isNickName) {
        // The confirm listener passes only non-empty text, so this guard never stops a request
        // started from there.
        if (StrUtil.isEmpty(content) && isNet) {
            return;
        }

        IApiCallbackListener<ApiResponse> iApiCallbackListener = new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                // On success the shared logged-in user object is updated and persisted before
                // returning, so later reads of it see the new nickname or signature.
                if (o.getCode() == 0) {
                    if (isNickName) {
                        AppConstants.loginUserEntity.setNickName(content);
                    } else {
                        AppConstants.loginUserEntity.setSign(content);
                    }
                    AppActionImpl.saveUserInfo(getApplicationContext(), AppConstants.loginUserEntity);

                    resultBack(mCodeState);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        };
        IMineActionImpl iMineAction = new IMineActionImpl(getApplicationContext());
        if (isNickName) {
            iMineAction.saveMineNickname(content, iApiCallbackListener);
        } else {
            iMineAction.saveMineSign(content, iApiCallbackListener);
        }
    }

    private void saveGroupInfo(int modifiedType, String title, String groupDesc) {
        // Without network saving, the text goes straight back to the caller and no group request
        // is made.
        if (!isNet) {
            resultBack(mCodeState);
            return;
        }
        // The group id comes from the ACTIVITY_ID extra. A missing id reads as 0, which sends no
        // request and leaves the screen open.
        int groupId = mBundleParam.getInt(AppConstants.ACTIVITY_ID, 0);
        if (groupId == 0) {
            return;
        }

        GroupActionImpl actionImpl = new GroupActionImpl(getApplicationContext());
        actionImpl.saveOrModifiedGroup(groupId, title, groupDesc, "", modifiedType, null, iApiCallbackListener);
    }

    /**
     * Shared callback for both group save types. A response code of 0 returns the result, and any
     * other code or failure keeps the screen open.
     */
    private IApiCallbackListener<ApiResponse> iApiCallbackListener = new IApiCallbackListener<ApiResponse>() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.getCode() == 0) {
                resultBack(mCodeState);
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
        }
    };

    /**
     * 返回编辑后的结果
     */
    private void resultBack(int resultCode) {
        // Reads the field again instead of taking the value that was sent. For example, a nickname
        // edit returns result code 204 with the trimmed text.
        String editContent = mEtInputPublic.getText().toString().trim();
        // Empty text sets no result and does not finish.
        if (!StrUtil.isEmpty(editContent)) {
            Intent intent = new Intent();
            intent.putExtra(AppConstants.ACTIVITY_CONTENT, editContent);
            setResult(resultCode, intent);
            finish();
        }
    }
}
