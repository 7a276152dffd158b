/*
 * Asks the server for the newest APK on construction and, if an update applies, shows a
 * non-cancelable dialog offering to download it. request turns the server's ApkVersion into an
 * ApkVersionEntity. show then either schedules an UpLoadService alarm for a future release time or
 * builds the dialog. For automatic checks, show also saves the shown version per user in
 * preferences so an optional update appears once. The download button binds
 * DownloadVersionService: progress goes through mHandler to the bar, and success installs the APK
 * and unbinds. findVersion marks a user-started check, which shows a toast when there is no update
 * and ignores both the release time and the saved marker.
 */
package com.weldano.sunmobile.update;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.ApkVersionApiResponse;
import com.weldano.sunmobile.model.app.ApkVersion;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.AppManager;
import com.weldano.sunmobile.utils.util.Des3;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.NumberProgressBar;

import java.io.File;

/**
 * 类描述：APP更新提示框
 */

public class UploadDialogView {

    /**
     * SP_UPLOAD is appended to the user id and Des3-encoded to form the preference key, and
     * SP_UPLOAD_NAME is passed as the store name.
     */
    private static final String SP_UPLOAD = "SP_UPLOAD";
    private static final String SP_UPLOAD_NAME = "SP_UPLOAD_NAME";
    private Dialog dialog;
    private Context context;
    @Bind(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @Bind(R.id.tv_content_dialog)
    TextView tvContentDialog;
    @Bind(R.id.tv_cancel_dialog)
    TextView tvCancelDialog;
    @Bind(R.id.tv_sure_dialog)
    TextView tvSureDialog;
    @Bind(R.id.ll_popup_view)
    LinearLayout llPopupView;
    @Bind(R.id.pb_download_bar)
    NumberProgressBar pbDownloadBar;
    @Bind(R.id.ll_update_view)
    LinearLayout llUpdateView;
    @Bind(R.id.iv_line)
    ImageView ivLine;
    private boolean isBindService;

    private ApkVersionEntity entity;
    private boolean isUpload;

    /**
     * Static, so it is shared by all instances and overwritten by each successful request.
     */
    public static ApkVersion apkversion;

    /**
     * A Handler built without a Looper uses the constructing thread's looper, so this object must
     * be created on the main thread for the UI updates to work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();
                    if (data != null) {
                        float progress = data.getFloat("progress", 0);
                        // The progress is a fraction; for example, 0.37 gives a bar value of 37.
                        pbDownloadBar.setProgress((int) (100 * progress));
                        // When the download completes, the bar is pinned to 100 and the button row
                        // replaces the progress row again.
                        if (progress >= 1 && llPopupView != null) {
                            pbDownloadBar.setProgress(100);
                            llPopupView.setVisibility(View.VISIBLE);
                            llUpdateView.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    public UploadDialogView(Context context, boolean findVersion) {
        this.context = context;
        // The request starts at once, and nothing is shown until its callback runs.
        request(findVersion);
    }

    public void request(final boolean findVersion) {
        AppActionImpl mAppAction = new AppActionImpl(context);
        mAppAction.getNewestAPK(new IActionCallbackListener<ApkVersionApiResponse>() {

            @Override
            public void onSuccess(ApkVersionApiResponse data, Object... obj) {
                apkversion = data.getApkversion();
                if (apkversion != null) {
                    isUpload = apkversion.isUpload(context);
                    // Version type 1 applies to everyone; any other type must equal the logged-in
                    // user's getIsGuest value. For example, type 0 shows only when getIsGuest
                    // returns 0. AppConstants.loginUserEntity must be set here.
                    if (isUpload
                            && (apkversion.getVersiontype() == 1
                            || apkversion.getVersiontype() == AppConstants.loginUserEntity.getIsGuest())) {
                        apkversion.setUpdate(true);
                        String apkUrl = apkversion.getUrl();
                        // A relative path such as "resources/a.apk" becomes API_URL +
                        // "resources/a.apk".
                        if (apkUrl.startsWith("resources")) {
                            apkUrl = ApiConstants.API_URL + apkUrl;
                        }
                        entity = new ApkVersionEntity()
                                .setUrl(apkUrl)
                                .setDate(apkversion.getUpdatetime())
                                .setContent(apkversion.getMessage())
                                .setVersionCode(apkversion.getCode())
                                .setTitle(apkversion.getName())
                                .setFore(apkversion.getIsForces() == 1)
                                .setUpdate(isUpload);
                        show(findVersion);
                    } else {
                        // The toast appears only for a user-started check. A null apkversion ends
                        // with no toast at all.
                        if (findVersion) {
                            ToastUtil.showToast(context, R.string.alert_apk_no);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (findVersion) {
                    ToastUtil.showToast(context, R.string.alert_apk_no);
                }
            }
        });
    }

    public void show(final boolean findVersion) {
        if (entity != null) {
            try {
                // For an automatic check with a future release time, only the alarm is set and no
                // dialog is shown. A user-started check shows the dialog whatever the date.
                if (entity.getDate() > System.currentTimeMillis() && !findVersion) {
                    //闹钟启动
                    UpLoadService.alarmClock(context, entity);
                } else {
                    String apk = getApkVersionEntity(context);
                    boolean containsVersion = entity.equalsVersion(apk);
                    // For an automatic check, an optional update already in the marker returns
                    // early, while a forced one is always shown. The marker is then saved. For
                    // example, code "12" at date 1500 stores "121500", and the next automatic
                    // check of that version shows nothing.
                    if (!findVersion) {
                        if (!entity.isFore()) {
                            if (containsVersion) {
                                return;
                            }
                        }
                        addBeanToFile();
                    }
                    // The dialog and view binding are created on the first show only and reused
                    // afterwards.
                    if (dialog == null) {
                        dialog = new Dialog(context, R.style.myDialogTheme);
                        View view = LayoutInflater.from(context).inflate(R.layout.include_act_down, null);
                        ButterKnife.bind(this, view);
                        dialog.setContentView(view);
                    }
                    dialog.setCancelable(false);
                    tvTitleDialog.setText(entity.getTitle());
                    tvContentDialog.setText(entity.getContent());
                    tvSureDialog.setText(R.string.app_updater_download_now);
                    // A forced update hides the "later" button and shows the divider line instead.
                    if (entity.isFore()) {
                        ivLine.setVisibility(View.VISIBLE);
                        tvCancelDialog.setVisibility(View.GONE);
                    } else {
                        tvCancelDialog.setText(R.string.app_updater_download_later);
                    }
                    tvSureDialog.setTextColor(context.getResources().getColor(R.color.color_0079FF));
                    tvCancelDialog.setTextColor(context.getResources().getColor(R.color.color_0079FF));
                    tvSureDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The storage permission must already be granted; it is not requested
                            // here, only reported with a toast.
                            int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                //没有写文件的权限
                                ToastUtil.showToast(context, R.string.hint_permission);
                            } else {
                                Intent intent = new Intent(context, DownloadVersionService.class);
                                intent.putExtra("download_url", entity.getUrl());
                                // The URL travels as an extra that the service reads in onBind.
                                // The result is kept so stop unbinds only a real binding.
                                isBindService = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                                llPopupView.setVisibility(View.INVISIBLE);
                                llUpdateView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    tvCancelDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the dialog and, for a forced update, finishes all activities.
                            dismiss();
                            if (entity.isFore()) {
                                AppManager.getAppManager().finishAllActivity();
                            }
                        }
                    });
                    dialog.setOnKeyListener(keyListener);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Registers the progress listener once the service is connected; an invalid URL is reported to
     * it at once through the service's pending-error flag.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName cpn, IBinder iBinder) {
            // The cast works only because the service runs in this process and returns its
            // DownloadBinder.
            DownloadVersionService.DownloadBinder binder = (DownloadVersionService.DownloadBinder) iBinder;
            DownloadVersionService downloadService = binder.getService();
            //接口回调，下载进度
            downloadService.setOnProgressListener(new DownloadVersionService.OnProgressListener() {
                @Override
                public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    if (mHandler != null) {
                        // Only the "progress" float is read by handleMessage; the other values are
                        // packed but unused there.
                        Message message = mHandler.obtainMessage(0);
                        if (message == null) {
                            message = new Message();
                        }
                        message.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putLong("currentSize", currentSize);
                        bundle.putLong("totalSize", totalSize);
                        bundle.putFloat("progress", progress);
                        bundle.putLong("networkSpeed", networkSpeed);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onSuccess(File file) {
                    // installApk converts the file URI for Android N and above; the service is
                    // unbound afterwards.
                    DownloadVersionService.installApk(context, Uri.fromFile(file));
                    stop();
                }

                @Override
                public void onError(Exception e) {
                    ToastUtil.showToast(context, R.string.app_updater_finish);
                    stop();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The first back press is consumed; repeated key events of a held key fall
                    // through and return false.
                    if (event.getRepeatCount() == 0) {
                        //拦截返回键
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    public void stop() {
        // Android throws when unbinding a connection that is not bound, so the flag guards against
        // that and makes repeated calls harmless.
        if (isBindService) {
            context.unbindService(conn);
            isBindService = false;
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        // Does nothing if the dialog was never built or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 标记更新版本
     */
    private void addBeanToFile() {
        // Any exception is swallowed and no marker is written. An empty version code writes
        // nothing, so equalsVersion stays false for it.
        try {
            if (entity != null) {
                String versionCode = entity.getVersionCode();
                if (!StrUtil.isEmpty(versionCode)) {
                    // The key includes the user id, so each user keeps a separate marker.
                    String spUpload = Des3.encode(AppConstants.loginUserEntity.getUserId() + SP_UPLOAD);
                    SharedpreferencesUtil.write(context, SP_UPLOAD_NAME, spUpload, versionCode + entity.getDate());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when nothing is stored or reading fails, and equalsVersion then treats the
     * version as not yet shown.
     */
    public String getApkVersionEntity(Context context) {
        try {
            String spUpload = Des3.encode(AppConstants.loginUserEntity.getUserId() + SP_UPLOAD);
            return SharedpreferencesUtil.readString(context, SP_UPLOAD_NAME, spUpload, null);
        } catch (Exception e) {
        }
        return null;
    }
}
