/*
 * Stand-in for Tencent Bugly's Bugly entry class (crash report and upgrade). Nothing is reported
 * anywhere here; init only notes the app id in the log.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

/**
 * 错误日志上报（替身）
 */
public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "init appId=" + appId + " debug=" + isDebug);
    }
}
