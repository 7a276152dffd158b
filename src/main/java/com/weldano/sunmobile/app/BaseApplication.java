/*
 * Performs process-wide startup for the app. attachBaseContext installs multidex and the Tinker
 * hook. onCreate then initialises location, the optional live-streaming SDK, logging, crash
 * reporting, the database, networking, file encryption and the list loading view, and finally
 * loads the logged-in user into AppConstants. Lifecycle callbacks count started activities so a
 * single static listener hears when the app moves between foreground and background.
 */
package com.weldano.sunmobile.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.base.app.AppTraceTimer;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.db.DBHelper;
import com.weldano.sunmobile.emoji.utils.BaseEMoJiContext;
import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.service.LocationService;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.FileEncryptUtil;
import com.weldano.sunmobile.utils.widget.loadandretry.LoadingAndRetryManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.qcloud.xiaozhibo.common.utils.TCConstants;
import com.tencent.qcloud.xiaozhibo.common.utils.TCHttpEngine;
import com.tencent.qcloud.xiaozhibo.common.utils.TCLog;
import com.tencent.qcloud.xiaozhibo.im.TCIMInitMgr;
import com.tencent.rtmp.TXLiveBase;

import java.io.IOException;
import java.io.InputStream;

/**
 * 全局变量维护项目框架
 */

public class BaseApplication extends BaseEMoJiContext {
    /**
     * Static handle to the application, assigned at the start of onCreate and null before that;
     * getLoginInfo passes it to AppActionImpl.
     */
    public static Context CONTEXT;
    public LocationService locationService;
    public Vibrator mVibrator;

    /**
     * 已启动的Activity数目
     */
    private int mAppCount = 0;
    /**
     * Static and single-valued: each setBackgroundListener call replaces the previous listener,
     * and while it is null transitions are still counted but nobody is notified.
     */
    private static AppTraceTimer.OnBackgroundListener mBackgroundListener;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before every other setup step so anything reaching for CONTEXT during the steps
        // below, including the final user lookup, finds it.
        CONTEXT = this;

        //地图
        locationInit();

        //直播
        if (AppConstants.needLive) {
            // Runs only when AppConstants.needLive is true; otherwise the live SDK is not
            // configured at all.
            initLiveSDK();
        }
        //日志
        MyLog.init(false);
        //bugly错误日志
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        //数据库
        DBHelper.getLiteOrm(getApplicationContext(), false);
        //网络
        httpInit();
        //文件加密
        FileEncryptUtil.init(getApplicationContext());
        //列表数据加载视图
        LoadingAndRetryManager.BASE_LOADING_LAYOUT_ID = R.layout.include_loading;
        //应用进入后台
        activityLife();
        //得到登录用户
        getLoginInfo();
    }

    private void locationInit() {
        locationService = new LocationService(getApplicationContext());
        //获取手机震动服务
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * Reads the base URL from a string resource into ApiConstants.API_URL before creating the HTTP
     * engine and OkHttp client. Only when that URL starts with lowercase https does it load the
     * client and server certificates from raw resources. In that case it also routes Glide image
     * loading through the same OkHttp client, so images share that certificate setup.
     */
    private void httpInit() {
        // 接口地址在 res/values/config.xml 的 api_url 中设置
        ApiConstants.API_URL = getString(R.string.api_url);
        //初始化网络
        HttpEngine.getInstance(false);

        //https证书初始化
        OkHttpUtils.init(this);
        //图片加载https添加设置
        if (ApiConstants.API_URL.startsWith("https")) {
            //客户端证书
            InputStream inputStreamClient = getApplicationContext().getResources().openRawResource(R.raw.client_trust);
            //服务器端证书
            InputStream inputStreamServer = getApplicationContext().getResources().openRawResource(R.raw.ca__trust);
            try {
                OkHttpUtils.getInstance().setCertificates(inputStreamClient, "YOUR_CLIENT_CERT_PASSWORD", inputStreamServer);
            } finally {
                // The finally block closes both streams even if setCertificates throws, and
                // closeQuietly keeps a failed close from hiding that exception.
                closeQuietly(inputStreamClient);
                closeQuietly(inputStreamServer);
            }
            Glide.get(this).register(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
        }
    }

    /**
     * Swallows IOException from close so cleanup cannot abort startup; any other exception, such
     * as one from a null stream, still propagates.
     */
    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }


    /**
     * 初始化直播SDK
     */
    public void initLiveSDK() {
        // These TCConstants fields are assigned before TCIMInitMgr.init is called below.
        TCConstants.IMSDK_ACCOUNT_TYPE = 0;
        TCConstants.IMSDK_APPID = 0;
        TCConstants.COS_BUCKET = "YOUR_COS_BUCKET";
        TCConstants.COS_APPID = "YOUR_COS_APPID";

        TCIMInitMgr.init(getApplicationContext());

        //初始化log
        TXLiveBase.getInstance().listener = new TCLog(getApplicationContext());
        TCHttpEngine.getInstance().initContext(getApplicationContext());
        MyLog.e("TCLog app init sdk");
    }

    /**
     * 应用活动监听
     */
    private void activityLife() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The count rises on each start and falls on each stop. Because a new activity
                // starts before the previous one stops, switching screens goes 1, 2, 1 and never
                // reaches 0. So only the first start from 0 reports foreground, and only the stop
                // that brings it back to 0 reports background.
                mAppCount++;
                if (mAppCount == 1) {
                    if (null != mBackgroundListener) {
                        mBackgroundListener.inProscenium();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mAppCount--;
                if (mAppCount == 0) {
                    if (null != mBackgroundListener) {
                        mBackgroundListener.inBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 获得Activity 的存活数目
     *
     * @return
     */
    public int getAppCount() {
        // Number of activities currently between onStart and onStop, not the number alive; a
        // created but stopped activity is not counted.
        return mAppCount;
    }

    /**
     * 设置Activity 生命周期监听
     *
     * @param backgroundListener
     */
    public void setBackgroundListener(AppTraceTimer.OnBackgroundListener backgroundListener) {
        mBackgroundListener = backgroundListener;
    }

    /***
     * 获取当前登录用户
     */
    public void getLoginInfo() {
        // On success the user is always stored, even when null, while the selected project is cast
        // from the first extra only when the user is non-null and at least one extra exists;
        // failure leaves both AppConstants fields unchanged.
        new AppActionImpl(CONTEXT).getLoggedInUser(new IActionCallbackListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity, Object... successExt) {
                AppConstants.loginUserEntity = userEntity;
                if (AppConstants.loginUserEntity != null && successExt != null && successExt.length > 0) {
                    AppConstants.selectProjectEntity = (ProjectEntity) successExt[0];
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup; Tinker is installed right after.
        MultiDex.install(base);
        Beta.installTinker();
    }


}
