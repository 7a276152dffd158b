/*
 * Collects a username, an email and the password twice, checks them locally and submits a
 * registration through AppActionImpl. initWidget registers the register button and both eye icons
 * for clicks. onWidgetClick either toggles masking on one password field, or runs check and, if it
 * passes, shows a progress dialog and calls register. On success the server's description is shown
 * as a toast and the screen closes. On failure an error dialog shows the server message or a
 * default text.
 */
package com.weldano.sunmobile.main;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

public class RegisterActivity extends BaseActivityWithTop {

    @Bind(R.id.register_rl_main)
    RelativeLayout registerRlMain;
    @Bind(R.id.register_tv_username)
    TextView registerTvUsername;
    @Bind(R.id.register_et_username)
    EditText registerEtUsername;
    @Bind(R.id.register_tv_mail)
    TextView registerTvMail;
    @Bind(R.id.register_et_mail)
    EditText registerEtMail;
    @Bind(R.id.register_tv_pwd)
    TextView registerTvPwd;
    @Bind(R.id.register_et_pwd)
    EditText registerEtPwd;
    @Bind(R.id.register_iv_seepwd)
    ImageView registerIvSeepwd;
    @Bind(R.id.register_tv_pwdreply)
    TextView registerTvPwdreply;
    @Bind(R.id.register_et_pwdreply)
    EditText registerEtPwdreply;
    @Bind(R.id.register_iv_seepwdreply)
    ImageView registerIvSeepwdreply;
    @Bind(R.id.register_bt_toregister)
    Button registerBtToregister;
    private AppActionImpl mAppAction;

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_register;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.main_register_title);
        registerBtToregister.setOnClickListener(this);
        registerIvSeepwd.setOnClickListener(this);
        registerIvSeepwdreply.setOnClickListener(this);
    }

    /**
     * Switches a field between masked and plain text by comparing its current transformation with
     * the shared PasswordTransformationMethod instance. A field using any other method becomes
     * masked.
     */
    private void showOrHidePassword(EditText editText) {
        //隐藏密码变为显示
        boolean seePassword = (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance());
        if (seePassword) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // After the switch the text is redrawn and the cursor is put at the end; for a 6-character
        // password the selection becomes position 6.
        editText.postInvalidate();
        CharSequence t = editText.getText();
        if (t != null) {
            // An EditText holds Editable text, which is Spannable, so this cast holds for the
            // fields passed in here.
            Spannable spanText = (Spannable) t;
            Selection.setSelection(spanText, t.length());
        }
    }

    @Override
    public void initData() {
        mAppAction = new AppActionImpl(this);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.register_iv_seepwd:
                showOrHidePassword(registerEtPwd);
                break;
            case R.id.register_iv_seepwdreply:
                showOrHidePassword(registerEtPwdreply);
                break;
            case R.id.register_bt_toregister:
                // All four inputs are trimmed, so passwords lose leading and trailing spaces
                // before they are checked and sent.
                String username = registerEtUsername.getText().toString().trim();
                String email = registerEtMail.getText().toString().trim();
                String pwd = registerEtPwd.getText().toString().trim();
                String repwd = registerEtPwdreply.getText().toString().trim();
                //输入检测
                if (check(username, email, pwd, repwd)) {
                    showProgressDialog(R.string.alert_register_ing);
                    // The repeated password is used only by check; register receives the username,
                    // the email and the first password.
                    mAppAction.register(username, email, pwd, new IActionCallbackListener<ApiResponse>() {

                        @Override
                        public void onSuccess(ApiResponse response, Object... args) {
                            ToastUtil.showToast(RegisterActivity.this, response.getCodeDesc());
                            finish();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            // An empty server message falls back to the built-in failure text.
                            if (StrUtil.isEmpty(errorMessage)) {
                                showErrorDialog(R.string.alert_register_faile);
                            } else {
                                showErrorDialog(errorMessage);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks the fields in the order username, email, password, repeat, and stops at the first
     * problem with a toast for it. It returns true only when every check passes. For example, a
     * username whose StrUtil.strLength is 2 gets the name error toast, and the email is never
     * examined.
     */
    private boolean check(String username, String email, String pwd, String repwd) {
        boolean bCheck = false;
        int length = StrUtil.strLength(username);
        if (length == 0) {
            ToastUtil.showToast(this, R.string.main_register_namehint);
        } else if (length < 3 || length > 20 || !StrUtil.userNameFilter(username)) {
            // Reached when the username length is outside 3 to 20 as StrUtil.strLength counts it,
            // or when userNameFilter rejects it.
            ToastUtil.showToast(this, R.string.main_register_nameerror);
        } else {
            length = StrUtil.strLength(email);
            if (length == 0) {
                ToastUtil.showToast(this, R.string.main_register_mailhint);
            } else if (!StrUtil.isEmail(email)) {
                ToastUtil.showToast(this, R.string.main_register_mailerror);
            } else {
                length = StrUtil.strLength(pwd);
                if (length == 0) {
                    ToastUtil.showToast(this, R.string.main_register_pwdhint);
                } else if (length < 3 || length > 20) {
                    // The password uses the same 3 to 20 range but no character filter.
                    ToastUtil.showToast(this, R.string.main_register_pwderror);
                } else {
                    length = StrUtil.strLength(repwd);
                    if (length == 0) {
                        ToastUtil.showToast(this, R.string.main_register_pwdreplyhint);
                    } else {
                        // Exact, case-sensitive comparison of the two trimmed passwords.
                        if (!pwd.equals(repwd)) {
                            ToastUtil.showToast(this, R.string.main_register_repwderror);
                        } else {
                            bCheck = true;
                        }
                    }
                }
            }
        }
        return bCheck;
    }
}
