/*
 * Changes the user's password, then signs out. initWidget routes taps on the three eye icons and
 * the submit button to onWidgetClick. Each icon flips its own flag and shows or masks its input
 * through showOrHidePassword. Submit runs submit, which checks the inputs in order, stops at the
 * first failing check with a toast, and then sends the update. On a success code, loginOut clears
 * the local login, closes every activity and opens the login screen in a new task.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.main.LoginActivity;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.utils.util.AppManager;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

/**
 * Description:修改密码
 */

public class ModifiedPasswordActivity extends BaseActivityWithTop {

    @Bind(R.id.et_input_original)
    EditText mEtInputOriginal;

    @Bind(R.id.et_input_new)
    EditText mEtInputNew;

    @Bind(R.id.et_input_again_new)
    EditText mEtInputAgainNew;

    @Bind(R.id.tv_modified_ok)
    TextView mTvModifiedOk;

    @Bind(R.id.iv_input_original)
    ImageView mIvInputOriginal;

    @Bind(R.id.iv_input_new)
    ImageView mIvInputNew;

    @Bind(R.id.iv_input_again_new)
    ImageView mIvInputAgainNew;

    /**
     * All three start false, which matches the inputs being masked when the screen opens; each
     * flag is only changed by its own icon.
     */
    private boolean isShownOriginal = false;
    private boolean isShownNew = false;
    private boolean isShownAgainNew = false;

    /**
     * Created in initData, so submit and loginOut depend on initData having run first.
     */
    private IMineActionImpl mActionImpl;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_modified_password;
    }

    @Override
    public void initWidget() {
        mIvInputOriginal.setOnClickListener(this);
        mIvInputNew.setOnClickListener(this);
        mIvInputAgainNew.setOnClickListener(this);
        mTvModifiedOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarBackText(getResources().getString(R.string.main_back));
        setTopBarTitle(getResources().getString(R.string.mine_modified_password));
        mActionImpl = new IMineActionImpl(this);
    }

    /**
     * 显示/隐藏密码
     *
     * @param editText   显示密码的控件
     * @param isChecked  true 显示明文，false 显示密文
     */
    private void showOrHidePassword(EditText editText, boolean isChecked) {
        if (isChecked) {//明文
            // This transformation shows the characters as typed; the password transformation below
            // masks them.
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {//密文
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Redraws the input so the new transformation takes effect.
        editText.postInvalidate();
        CharSequence charSequence = editText.getText();
        // The cast works because an EditText's text is editable and therefore spannable; the caret
        // is moved to the end so typing continues after the existing text.
        if (charSequence != null) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_input_original:
                // 改变密码可见性的状态变量
                isShownOriginal = !isShownOriginal;
                // 更改按钮图片
                mIvInputOriginal.setSelected(isShownOriginal);
                // 改变密码可见性
                showOrHidePassword(mEtInputOriginal, isShownOriginal);
                break;
            case R.id.iv_input_new:
                // Same toggle pattern as above: flip the flag, mark the icon as selected, then
                // update the input.
                isShownNew = !isShownNew;
                // 更改按钮图片
                mIvInputNew.setSelected(isShownNew);
                // 改变密码可见性
                showOrHidePassword(mEtInputNew, isShownNew);
                break;
            case R.id.iv_input_again_new:
                isShownAgainNew = !isShownAgainNew;
                // 更改按钮图片
                mIvInputAgainNew.setSelected(isShownAgainNew);
                // 改变密码可见性
                showOrHidePassword(mEtInputAgainNew, isShownAgainNew);
                break;
            case R.id.tv_modified_ok://提交修改密码
                submit();
                break;
        }
    }

    //提交修改的密码
    private void submit() {
        // validate
        String oldPassword = mEtInputOriginal.getText().toString().trim();
        // All three values are trimmed before checks, so for example "  ab  " counts as two
        // characters and is rejected by the length check.
        String newPassword = mEtInputNew.getText().toString().trim();
        String newAgainPassword = mEtInputAgainNew.getText().toString().trim();
        if (StrUtil.isEmpty(oldPassword)) {
            //请输入您的原密码
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_password_null);
            return;
        }
        if (StrUtil.isEmpty(newPassword)) {
            //请输入您新的密码
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_new_password_null);
            return;
        }
        // The allowed length runs from 3 to 20 inclusive, so "abc" passes while two characters, or
        // 21, show the length toast.
        if (newPassword.length() < 3 || newPassword.length() > 20) {
            //密码长度应在3-20之间
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_new_password_length);
            return;
        }
        // The confirmation is compared after trimming, so differences only in leading or trailing
        // spaces still count as a match.
        if (!newPassword.equals(newAgainPassword)) {
            //两次输入的密码不一致
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_sure_password);
            return;
        }
        //修改密码
        mActionImpl.updatePassword(oldPassword, newPassword, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Only code 0 signs the user out and shows the success toast; any other code, or a
                // failure, shows nothing here.
                if (response.getCode() == 0) {
                    loginOut();
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_modified_password_success);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 退出
     */
    private void loginOut() {
        // The server logout is sent without waiting for its reply, and its result is ignored; the
        // local steps below run at once.
        mActionImpl.logout(new IApiCallbackListener() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
        // Clears the stored login locally, so the app is signed out even if the server request
        // fails.
        IMineActionImpl.cancelLogin(getApplicationContext());
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // The login screen is started from the application context after every activity is closed,
        // and Android requires the new-task flag when starting an activity from a non-activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isShowWelcome", true);
        getApplication().startActivity(intent);
    }
}
