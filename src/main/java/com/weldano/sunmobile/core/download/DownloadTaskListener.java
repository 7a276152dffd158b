package com.weldano.sunmobile.core.download;

import com.weldano.sunmobile.okhttp.server.download.DownloadInfo;
import com.weldano.sunmobile.okhttp.server.listener.DownloadListener;

/**
 * 下载列表项的监听: 把下载状态刷新到绑定的 DownloadItemViewHolder (userTag)
 */
public class DownloadTaskListener extends DownloadListener {

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        refresh(downloadInfo);
    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {
        refresh(downloadInfo);
    }

    @Override
    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
        refresh(downloadInfo);
    }

    private void refresh(DownloadInfo downloadInfo) {
        DownloadItemViewHolder holder = (DownloadItemViewHolder) getUserTag();
        // 列表项已复用到别的行 (换了监听器) 时不再刷新
        if (holder == null || holder.downloadListener != this) {
            return;
        }
        // 刚开始下载的行还没有 downloadInfo
        holder.downloadInfo = downloadInfo;
        holder.refresh();
    }
}
