/*
 * Stand-in for the Tencent live demo module's TCIMInitMgr: it set up the IM SDK. There is no IM
 * SDK here; the login stand-in (TCLoginMgr) needs nothing from it.
 */
package com.tencent.qcloud.xiaozhibo.im;

import android.content.Context;

/**
 * IM 初始化（替身）
 */
public class TCIMInitMgr {

    public static void init(Context context) {
    }
}
