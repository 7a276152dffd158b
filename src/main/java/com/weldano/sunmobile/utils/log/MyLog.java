/*
 * Wraps android.util.Log behind one static switch. Every method checks showLog, which starts
 * false, so nothing is printed until init(true) is called. Overloads without a tag use the fixed
 * TAG, and the others use the caller's tag.
 */
package com.weldano.sunmobile.utils.log;

import android.util.Log;

/**
 * 日志工具: init(true) 打开后才输出, 统一使用 TAG
 */
public class MyLog {

    private static final String TAG = "sunmobile";
    private static boolean showLog = false;

    /**
     * 设置是否输出日志
     *
     * @param show true 输出
     */
    public static void init(boolean show) {
        // The switch is process-wide, so it affects all callers at once.
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    /**
     * 错误日志; Throwable 连同堆栈输出
     */
    public static void e(Object msg) {
        if (showLog) {
            // A Throwable is logged with its message as the text and is also passed along so Log
            // prints its stack trace; String.valueOf turns a null message into "null".
            if (msg instanceof Throwable) {
                Log.e(TAG, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
            } else {
                Log.e(TAG, String.valueOf(msg));
            }
        }
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        if (showLog) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        if (showLog) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * ASSERT 级别日志
     */
    public static void a(Object msg) {
        if (showLog) {
            // Log has no a() helper, so the ASSERT priority goes through println.
            Log.println(Log.ASSERT, TAG, String.valueOf(msg));
        }
    }

    public static void a(String tag, String msg) {
        if (showLog) {
            Log.println(Log.ASSERT, tag, String.valueOf(msg));
        }
    }
}
