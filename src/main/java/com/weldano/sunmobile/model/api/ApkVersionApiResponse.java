/*
 * Wraps the newest installer version details in an ApkVersion entity.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.ApkVersion;

/**
 * 最新安装包版本
 */
public class ApkVersionApiResponse extends ApiResponse {
    private ApkVersion apkversion; // 版本信息

    public ApkVersion getApkversion() {
        return apkversion;
    }
}
