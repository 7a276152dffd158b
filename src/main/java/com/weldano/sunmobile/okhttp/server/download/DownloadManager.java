/*
 * Keeps the list of downloads keyed by URL, mirrored in a LiteOrm database, and moves each one
 * through the states defined here. addTask creates or reuses a DownloadInfo and, when it is new,
 * paused or failed, queues a fresh DownloadTask on the three-thread pool. The task reports back
 * through save and the post methods, which deliver listener calls on the main thread. pauseTask
 * and removeTask flag the task and pull it from the queue if it has not started yet. The
 * constructor needs OkHttpUtils.init to have run.
 */
package com.weldano.sunmobile.okhttp.server.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.okhttp.request.GetRequest;
import com.weldano.sunmobile.okhttp.server.listener.DownloadListener;
import com.weldano.sunmobile.okhttp.server.task.DownloadThreadPool;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 下载管理: 任务以下载地址为 key, 任务列表存在下载数据库中, 应用重启后仍可查询和续传
 */
public class DownloadManager {

    public static final int NONE = 0;         // 无
    public static final int WAITING = 1;      // 等待
    public static final int DOWNLOADING = 2;  // 下载中
    public static final int PAUSE = 3;        // 暂停
    public static final int FINISH = 4;       // 完成
    public static final int ERROR = 5;        // 出错

    private LiteOrm mLiteOrm;
    /**
     * Copy-on-write, so the listing loops and getAllTask callers can iterate while tasks are added
     * or removed from other threads.
     */
    private List<DownloadInfo> mDownloadInfoList;
    private DownloadThreadPool mThreadPool = new DownloadThreadPool();
    /**
     * A copy of the shared client made once here, so TLS changes made later through
     * setCertificates do not reach downloads.
     */
    private OkHttpClient mClient;
    private String mTargetFolder; // 默认下载目录

    DownloadManager() {
        Context context = OkHttpUtils.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        mTargetFolder = dir.getAbsolutePath();
        // 下载文件不是接口, 不经过 token 拦截器 (它会把整个响应读进内存)
        OkHttpClient.Builder builder = OkHttpUtils.getInstance().getOkHttpClient().newBuilder();
        // Clears only this new builder's interceptor list, so the shared client keeps
        // TokenInterceptor.
        builder.interceptors().clear();
        mClient = builder.build();
        mLiteOrm = LiteOrm.newCascadeInstance(context, "download.db");
        // Loads every saved row, so tasks from earlier runs can be queried and resumed by URL.
        mDownloadInfoList = new CopyOnWriteArrayList<>(mLiteOrm.query(new QueryBuilder<>(DownloadInfo.class)));
        // 上次退出时还在等待或下载的任务改为暂停
        for (DownloadInfo info : mDownloadInfoList) {
            // No thread survives a restart, so these rows are stored as paused. addTask can then
            // restart them, since it does not restart WAITING or DOWNLOADING tasks.
            if (info.getState() == WAITING || info.getState() == DOWNLOADING) {
                info.setState(PAUSE);
                mLiteOrm.save(info);
            }
        }
    }

    public List<DownloadInfo> getAllTask() {
        // Returns the live list, not a snapshot.
        return mDownloadInfoList;
    }

    public DownloadThreadPool getThreadPool() {
        return mThreadPool;
    }

    /**
     * 获取下载信息, 没有该任务时为 null
     */
    public DownloadInfo getDownloadInfo(String key) {
        // Linear search. The URL is the only key, so adding the same URL again returns the
        // existing entry.
        for (DownloadInfo info : mDownloadInfoList) {
            if (TextUtils.equals(key, info.getUrl())) {
                return info;
            }
        }
        return null;
    }

    /**
     * 添加任务, 保存到默认目录, 文件名取自地址
     */
    public DownloadInfo addTask(String key, GetRequest request, DownloadListener listener) {
        return addTask(null, null, key, request, listener);
    }

    /**
     * 添加任务 (已有则沿用), 未开始, 暂停或出错的任务开始下载
     *
     * @param folder   保存目录, 为空用默认目录
     * @param fileName 文件名, 为空时为 "任务ID_地址中的文件名"
     * @param key      下载地址
     * @param request  下载请求 (地址同 key)
     * @param listener 监听器
     */
    public DownloadInfo addTask(String folder, String fileName, String key, GetRequest request, DownloadListener listener) {
        DownloadInfo info = getDownloadInfo(key);
        if (info == null) {
            info = new DownloadInfo();
            info.setUrl(key);
            // The first save assigns the id used in the default file name. For an id of 7 and a
            // URL path ending in "/files/app.apk", the name becomes "7_app.apk".
            mLiteOrm.save(info); // 得到任务ID
            if (TextUtils.isEmpty(fileName)) {
                fileName = info.getId() + "_" + getUrlFileName(key);
            }
            info.setTargetPath(new File(TextUtils.isEmpty(folder) ? mTargetFolder : folder, fileName).getAbsolutePath());
            // The second save stores the target path, now that it is known.
            mLiteOrm.save(info);
            mDownloadInfoList.add(info);
        }
        // Replaces any earlier listener, even when the task is not restarted.
        info.setListener(listener);
        // Tasks that are WAITING, DOWNLOADING or FINISH are left as they are, so adding a finished
        // URL again does not download it again.
        if (info.getState() == NONE || info.getState() == PAUSE || info.getState() == ERROR) {
            // A new task starts with its paused flag cleared, so a flag from an earlier pause does
            // not carry over.
            DownloadTask task = new DownloadTask(this, info, mClient);
            info.setTask(task);
            info.setState(WAITING);
            // Saved and reported as WAITING before it is queued. The task itself moves to
            // DOWNLOADING once a pool thread picks it up.
            mLiteOrm.save(info);
            postProgress(info);
            mThreadPool.getExecutor().execute(task.getRunnable());
        }
        return info;
    }

    /**
     * 暂停: 等待中的任务移出队列, 下载中的任务停止后改为暂停
     */
    public void pauseTask(String key) {
        DownloadInfo info = getDownloadInfo(key);
        if (info == null || info.getTask() == null) {
            return;
        }
        // Flags the task first, so a task that is already running stops at its next check and
        // records PAUSE itself.
        info.getTask().pause();
        // remove succeeds only while the runnable is still queued. Only then does the state change
        // here, because no thread will ever run it.
        if (mThreadPool.getExecutor().remove(info.getTask().getRunnable())) {
            info.setState(PAUSE);
            mLiteOrm.save(info);
            postProgress(info);
        }
    }

    public void pauseAllTask() {
        for (DownloadInfo info : mDownloadInfoList) {
            pauseTask(info.getUrl());
        }
    }

    /**
     * 移除任务 (停止下载), deleteFile 为 true 时删除已下载的文件
     */
    public void removeTask(String key, boolean deleteFile) {
        DownloadInfo info = getDownloadInfo(key);
        if (info == null) {
            return;
        }
        if (info.getTask() != null) {
            info.getTask().pause();
            // Stops a queued task from starting. A running one notices the flag and ends, and its
            // later saves are skipped because the info is no longer in the list.
            mThreadPool.getExecutor().remove(info.getTask().getRunnable());
        }
        info.removeListener();
        mDownloadInfoList.remove(info);
        mLiteOrm.delete(info);
        if (deleteFile) {
            // The result is ignored. A running task that has not yet stopped may still be writing
            // to this file.
            new File(info.getTargetPath()).delete();
        }
    }

    /**
     * 保存任务信息 (已移除的任务不再保存)
     */
    void save(DownloadInfo info) {
        // Keeps a task that is still finishing from writing back a row that removeTask has already
        // deleted.
        if (mDownloadInfoList.contains(info)) {
            mLiteOrm.save(info);
        }
    }

    void postProgress(final DownloadInfo info) {
        // The listener is read when the runnable runs, not when it is posted, so a listener set or
        // removed in the meantime is respected.
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            DownloadListener listener = info.getListener();
            if (listener != null) {
                listener.onProgress(info);
            }
        });
    }

    void postFinish(final DownloadInfo info) {
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            DownloadListener listener = info.getListener();
            if (listener != null) {
                listener.onFinish(info);
            }
        });
    }

    void postError(final DownloadInfo info, final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            DownloadListener listener = info.getListener();
            if (listener != null) {
                listener.onError(info, e.getMessage(), e);
            }
        });
    }

    /**
     * 地址中的文件名 (路径最后一段)
     */
    private static String getUrlFileName(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            // OkHttp never returns an empty segment list, but for a path ending in "/" the last
            // segment is "", and the fallback name is used.
            List<String> segments = httpUrl.pathSegments();
            String name = segments.get(segments.size() - 1);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return "download";
    }
}
