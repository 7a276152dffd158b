/*
 * Thread pool that, after each task it runs returns or throws, posts a main-thread notification
 * carrying that Runnable to every registered listener.
 */
package com.weldano.sunmobile.okhttp.server.task;

import com.weldano.sunmobile.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池: 每个任务执行完后在主线程通知监听者, 参数为执行的那个 Runnable
 */
public class ExecutorWithListener extends ThreadPoolExecutor {

    /**
     * Copy-on-write, so listeners can be added while a notification is running on the main thread.
     */
    private List<OnTaskEndListener> mTaskEndListeners = new CopyOnWriteArrayList<>();

    public ExecutorWithListener(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public void addOnTaskEndListener(OnTaskEndListener listener) {
        mTaskEndListeners.add(listener);
    }

    @Override
    protected void afterExecute(final Runnable r, Throwable t) {
        // afterExecute runs on the worker thread. Only the listener calls are moved to the main
        // thread.
        super.afterExecute(r, t);
        // A task removed from the queue before it started never runs, so it produces no
        // notification.
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            for (OnTaskEndListener listener : mTaskEndListeners) {
                listener.onTaskEnd(r);
            }
        });
    }

    /**
     * 任务结束监听
     */
    public interface OnTaskEndListener {
        void onTaskEnd(Runnable r);
    }
}
