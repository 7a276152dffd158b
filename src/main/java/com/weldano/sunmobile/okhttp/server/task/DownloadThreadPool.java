/*
 * Owns the single executor that runs DownloadTasks. Core and maximum size are both 3 and the queue
 * is unbounded, so at most three downloads run at once and any further ones wait in order.
 */
package com.weldano.sunmobile.okhttp.server.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 下载线程池, 最多同时下载 3 个任务, 其余排队等待
 */
public class DownloadThreadPool {

    private static final int MAX_POOL_SIZE = 3;

    private ExecutorWithListener mExecutor = new ExecutorWithListener(MAX_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public ExecutorWithListener getExecutor() {
        return mExecutor;
    }
}
