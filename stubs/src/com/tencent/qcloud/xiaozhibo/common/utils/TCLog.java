/*
 * Stand-in for the Tencent live demo module's TCLog: the live SDK's log listener, writing each
 * line to the Android log.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.ITXLiveBaseListener;

/**
 * 直播 SDK 日志（替身）
 */
public class TCLog implements ITXLiveBaseListener {

    public TCLog(Context context) {
    }

    @Override
    public void OnLog(int level, String module, String log) {
        Log.i("TCLog", level + " " + module + ": " + log);
    }
}
