/*
 * Settings screen. Two checkboxes mirror the stored Wi-Fi-only and voice preferences, and each
 * change is written straight back through IMineActionImpl's static setters. Three text rows open
 * the about page, open the password page, or log out. Logout fires the server call without
 * waiting, clears the local login, finishes every tracked activity and starts the login screen as
 * a new task from the application context.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.main.LoginActivity;
import com.weldano.sunmobile.utils.util.AppManager;

/**
 * 设置: 仅 WIFI 下载, 语音提示, 关于, 修改密码, 退出登录
 */
public class MineSettingActivity extends BaseActivityWithTop {

    private CheckBox mCbWifi;
    private CheckBox mCbVoice;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_setting;
    }

    @Override
    public void initWidget() {
        mCbWifi = (CheckBox) findViewById(R.id.mine_setting_wifi_cb);
        mCbVoice = (CheckBox) findViewById(R.id.mine_setting_voice_cb);
        // 先显示保存的状态, 再监听改动
        mCbWifi.setChecked(IMineActionImpl.getWifiState(this));
        mCbVoice.setChecked(IMineActionImpl.getVoiceState(this));
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One listener serves both boxes; any button other than the Wi-Fi box is treated
                // as the voice box.
                if (buttonView == mCbWifi) {
                    IMineActionImpl.setWifiState(getApplicationContext(), isChecked);
                } else {
                    IMineActionImpl.setVoiceState(getApplicationContext(), isChecked);
                }
            }
        };
        mCbWifi.setOnCheckedChangeListener(listener);
        mCbVoice.setOnCheckedChangeListener(listener);
        findViewById(R.id.mine_setting_about_tv).setOnClickListener(this);
        findViewById(R.id.mine_setting_password_tv).setOnClickListener(this);
        findViewById(R.id.mine_setting_logout_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.mine_setting);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.mine_setting_about_tv:
                startActivity(new Intent(this, MineWithAppActivity.class));
                break;
            case R.id.mine_setting_password_tv:
                startActivity(new Intent(this, ModifiedPasswordActivity.class));
                break;
            case R.id.mine_setting_logout_tv:
                logout();
                break;
        }
    }

    /**
     * 退出登录: 通知服务端 (不等结果), 清除本地登录信息, 关闭所有页面回到登录页
     */
    private void logout() {
        new IMineActionImpl(getApplicationContext()).logout(new IApiCallbackListener() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
        // Local login data is cleared right away, so logout finishes on the device even if the
        // server call fails.
        IMineActionImpl.cancelLogin(getApplicationContext());
        // Tracked activities are finished before the login screen starts, so the login screen is
        // not finished along with them.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK is required because the intent is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }
}
