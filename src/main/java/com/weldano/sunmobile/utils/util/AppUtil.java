/*
 * Small static helpers: a double-click guard that shares one timestamp across all callers, the
 * app's version name, and the display metrics.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;

/**
 * description: 应用信息工具
 */
public class AppUtil {

    /**
     * 两次点击间隔小于此值算快速连击 (毫秒)
     */
    private static final long FAST_CLICK_DELAY = 500;
    /**
     * Starts at minus 500, so the very first call sees a gap of at least 500 ms and is not fast.
     */
    private static long lastClickTime = -FAST_CLICK_DELAY;

    /**
     * 是否快速连击; 每次调用都记下本次时间
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        boolean fast = time - lastClickTime < FAST_CLICK_DELAY;
        // Updated on every call, fast or not. For calls at 1000, 1300 and 1600 ms, the last two
        // report fast because each gap is 300 ms.
        lastClickTime = time;
        return fast;
    }

    /**
     * 当前版本名, 取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
