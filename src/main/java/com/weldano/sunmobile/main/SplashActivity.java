/*
 * Splash screen that starts the push SDK and then, after a one-second delay, routes the user
 * onward. initData creates the app action helper first, because the delayed step uses it. If push
 * permissions already pass checkPermissions, it initializes push and runs init at once; otherwise
 * the work waits for onRequestPermissionsSuccess or onRequestPermissionsError, which both do the
 * same thing. init registers the push intent service, logs the CPU ABI and whether the native push
 * library exists, stores the Wi-Fi download flag and calls jumpIntent. jumpIntent sends first-time
 * users to GuideActivity, users with a stored login to MainMenuActivity and everyone else to
 * LoginActivity, and finishes this activity in every branch.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.igexin.sdk.PushManager;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.push.GTMessageService;
import com.weldano.sunmobile.push.IPushService;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.PermissionHelper;
import com.weldano.sunmobile.utils.log.MyLog;

import java.io.File;

public class SplashActivity extends BaseActivity {

	private AppActionImpl mAppAction;

	/**
	 * 个推
	 */
	private Class userPushService = IPushService.class;
	@Bind(R.id.main_app_welcome)
	ImageView mMainAppWelcome;

	@Override
	protected int getLayoutId() {
		return R.layout.main_app_welcome;
	}

	@Override
	public void initWidget() {

	}

	@Override
	public void initData() {
		mAppAction = new AppActionImpl(this);
		//初始化推送服务
		if (checkPermissions(PermissionHelper.PERMISSIONS_PUSH)) {
			PushManager.getInstance().initialize(this.getApplicationContext(),
					userPushService);
			init();
		}
	}

	private void init() {
		// 注册 GTMessageService 接收推送消息
		PushManager.getInstance().registerPushIntentService(
				this.getApplicationContext(), GTMessageService.class);
		// SUPPORTED_ABIS exists only from API 21, so older devices fall back to the single CPU_ABI
		// value.
		MyLog.d("cpu arch = "
				+ ((android.os.Build.VERSION.SDK_INT < 21) ? Build.CPU_ABI
						: Build.SUPPORTED_ABIS[0]));
		File gtLibPath = new File(getApplicationInfo().nativeLibraryDir
				+ File.separator + "libgetuiext2.so");
		MyLog.e("libgetuiext2.so exist = " + gtLibPath.exists());

		AppConstants.isWifiUseDownload = IMineActionImpl
				.getWifiState(getApplicationContext());
		jumpIntent();
	}

	@Override
	protected void onRequestPermissionsSuccess() {
		PushManager.getInstance().initialize(this.getApplicationContext(),
				userPushService);
		init();
	}

	/**
	 * A refused permission still initializes push and continues to navigation, so the splash never
	 * stalls on the permission result.
	 */
	@Override
	protected void onRequestPermissionsError() {
		PushManager.getInstance().initialize(this.getApplicationContext(),
				userPushService);
		init();
	}

	private void jumpIntent() {

		// postDelayed on the image view runs the routing 1000 ms later on the main thread, where
		// startActivity and finish must be called.
		mMainAppWelcome.postDelayed(new Runnable() {

			@Override
			public void run() {
				boolean isFirstUser = AppActionImpl
						.isFirstUser(getApplicationContext());
				if (isFirstUser) {
				    Intent intent = new Intent(getApplicationContext(), GuideActivity.class);
				    startActivity(intent);
                    finish();
					return;
				} else {
					mAppAction
							.getLoggedInUser(new IActionCallbackListener<UserEntity>() {

								@Override
								public void onSuccess(UserEntity data,
													  Object... params) {
									// The result is stored globally even when it is null, and a
									// null user then leads to the login screen.
									AppConstants.loginUserEntity = data;
									if (AppConstants.loginUserEntity != null) {
										// The optional first extra parameter, when present, is
										// cast to ProjectEntity and kept as the selected project.
										if (params != null && params.length > 0) {
											AppConstants.selectProjectEntity = (ProjectEntity) params[0];
										}
										startActivity(new Intent(SplashActivity.this, MainMenuActivity.class));
										finish();
									} else {
										startActivity(new Intent(SplashActivity.this, LoginActivity.class));
										finish();
									}
								}

								// A failed lookup of the stored user also falls back to the login
								// screen.
								@Override
								public void onFailure(String errorEvent,
													  String message) {
									startActivity(new Intent(SplashActivity.this, LoginActivity.class));
									finish();
								}
							});
				}
			}
		}, 1000);
	}

	@Override
	public void onWidgetClick(View view) {

	}
}
