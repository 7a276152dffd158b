/*
 * Stand-in for the Tencent live demo module's TCUtils: here only the dialog shown when the IM
 * login was taken over by another device.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 直播 demo 工具（替身）
 */
public class TCUtils {

    /**
     * 帐号在别处登录的提示框
     */
    public static void showKickOutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("您的帐号已在其他设备登录")
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
                .show();
    }
}
