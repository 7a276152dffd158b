package com.weldano.sunmobile.push;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务 (SplashActivity 初始化推送时交给 PushManager)
 */
public class IPushService extends PushService {
}
