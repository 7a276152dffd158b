/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * the resource id is not found.
 */
package com.weldano.sunmobile.emoji.utils;

import android.app.Activity;

/**
 * 状态栏工具
 */
public class SystemBarUtils {

    /**
     * 状态栏高度（系统 status_bar_height 尺寸），像素
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
