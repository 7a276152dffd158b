/*
 * Stand-in for the Baidu map SDK's SDKInitializer. The map engine and its native libraries are
 * not here, and the app shows no map, so there is nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化（替身）
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
