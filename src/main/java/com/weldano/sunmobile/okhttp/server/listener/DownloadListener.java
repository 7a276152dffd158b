/*
 * Receives a download's updates on the main thread through DownloadManager's post methods.
 * onProgress covers the WAITING, DOWNLOADING and PAUSE updates, and onFinish and onError cover the
 * end states. userTag is not used here; it only stores whatever object the caller attaches.
 */
package com.weldano.sunmobile.okhttp.server.listener;

import com.weldano.sunmobile.okhttp.server.download.DownloadInfo;

/**
 * 下载监听, 所有回调都在主线程
 */
public abstract class DownloadListener {

    private Object userTag; // 使用者附带的对象 (如列表项)

    /**
     * 状态或进度变化 (等待, 下载中, 暂停)
     */
    public abstract void onProgress(DownloadInfo downloadInfo);

    /**
     * 下载完成
     */
    public abstract void onFinish(DownloadInfo downloadInfo);

    /**
     * 下载出错
     */
    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
