/*
 * Stand-in for the Tencent live demo module's TCHttpEngine: the demo's own HTTP client. The app
 * only hands it the context; no demo server is called here.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;

import android.content.Context;

/**
 * 直播 demo 的网络引擎（替身）
 */
public class TCHttpEngine {

    private static final TCHttpEngine INSTANCE = new TCHttpEngine();

    public static TCHttpEngine getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
    }
}
