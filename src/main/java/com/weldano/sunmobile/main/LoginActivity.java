/*
 * Signs a user in from the username and password fields and moves on to the main menu, with a link
 * to registration. initData creates the AppActionImpl used by the login click, checks for storage
 * write permission and asks for it when it is missing. initWidget wires the login button and the
 * register text to this activity, and it depends on showContent having bound the views first. A
 * successful login stores the returned user in AppConstants, along with a project when one is
 * passed, before the main menu opens.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.update.UploadDialogView;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.PermissionHelper;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

/**
 * 登录页面
 *
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_ll_ip)
    LinearLayout loginLlIp;
    @Bind(R.id.login_et_ip)
    EditText loginEtIp;
    @Bind(R.id.login_tv_sure)
    TextView loginTvSure;
    @Bind(R.id.login_iv_logo)
    ImageView loginIvLogo;
    @Bind(R.id.login_iv_user)
    ImageView loginIvUser;
    @Bind(R.id.login_et_username)
    EditText loginEtUsername;
    @Bind(R.id.login_iv_password)
    ImageView loginIvPassword;
    @Bind(R.id.login_et_password)
    EditText loginEtPassword;
    @Bind(R.id.login_rl_input)
    RelativeLayout loginRlInput;
    @Bind(R.id.login_bt_login)
    Button loginBtLogin;
    @Bind(R.id.login_tv_toregister)
    TextView loginTvToregister;
    private AppActionImpl mAppAction;

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_login;
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.login_bt_login: // 登录
                showProgressDialog(R.string.alert_login_ing);
                // The channel and user ids are read from shared preferences on each tap and sent
                // with the typed credentials.
                String channelId = SharedpreferencesUtil.readString(this, "channelId", "channelIdkey");
                String userId = SharedpreferencesUtil.readString(this, "userId", "userIdkey");
                mAppAction.login(loginEtUsername.getText().toString(), loginEtPassword.getText().toString(),channelId,userId,new IActionCallbackListener<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity model, Object... params) {
                        AppConstants.loginUserEntity = model;
                        // The project is optional: when params is null or empty,
                        // selectProjectEntity keeps whatever value it already had.
                        if (null != params && params.length > 0) {
                            AppConstants.selectProjectEntity = (ProjectEntity) params[0];
                        }
                        dismissDialog();
                        startActivity(new Intent(LoginActivity.this, MainMenuActivity.class));
                        // finish() removes the login screen, so pressing Back from the main menu
                        // does not return here.
                        finish();
                    }
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // An empty server message falls back to the generic login-failed string.
                        if(StrUtil.isEmpty(errorMessage)) {
                            showErrorDialog(R.string.alert_login_faile);
                        }else {
                            showErrorDialog(errorMessage);
                        }
                    }
                });
                break;
            case R.id.login_tv_toregister: // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void initWidget() {
        // Both views use the activity itself as listener. onWidgetClick tells them apart by view
        // id, and an id outside its switch does nothing.
        loginBtLogin.setOnClickListener(this);
        loginTvToregister.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initSaveIp();

        mAppAction = new AppActionImpl(this);

        //检测是否有写的权限 没有就请求权限
        int permission = ActivityCompat.checkSelfPermission(getApplicationContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The request is made only when write access is not yet granted. The setup below continues
        // right after this call whether or not access is granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            PermissionHelper.verifyStoragePermissions(LoginActivity.this);
        }
        new UploadDialogView(this,false);
    }

    private void initSaveIp() {

    }
}
