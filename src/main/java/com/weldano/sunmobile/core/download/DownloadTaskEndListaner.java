package com.weldano.sunmobile.core.download;

/**
 * 下载任务开始或结束 (下载库中的状态已写回数据库) 时的回调, 在主线程
 */
public interface DownloadTaskEndListaner {

    void OnTaskEndListener();
}
