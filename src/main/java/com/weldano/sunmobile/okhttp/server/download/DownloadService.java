/*
 * Creates the shared DownloadManager on first use, under the class lock. This must happen after
 * OkHttpUtils.init.
 */
package com.weldano.sunmobile.okhttp.server.download;

/**
 * 提供全局唯一的下载管理器 (第一次使用时创建)
 */
public class DownloadService {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }
        return downloadManager;
    }
}
