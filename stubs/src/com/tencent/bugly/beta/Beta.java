/*
 * Stand-in for Tencent Bugly's Beta class (upgrade and Tinker hot fix). There are no patches
 * here, so installTinker leaves the app as it is.
 */
package com.tencent.bugly.beta;

/**
 * 热更新（替身）
 */
public class Beta {

    public static void installTinker() {
    }
}
