package com.weldano.sunmobile.service;

import android.content.Context;

/**
 * 定位服务
 * <p>
 * BaseApplication 启动时创建并保存它；应用里没有地方发起定位，所以这里不连接任何定位 SDK。
 */
public class LocationService {

    public LocationService(Context context) {
    }
}
