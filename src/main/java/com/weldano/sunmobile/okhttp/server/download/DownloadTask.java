/*
 * Downloads one URL into the target file on a pool thread. It resumes with a Range header when
 * part of the file already exists, and records lengths, progress and the final state through
 * DownloadManager. pause may come from another thread at any moment: it sets a volatile flag and
 * cancels the live Call. run checks that flag before starting, right after creating the Call, and
 * on every buffer read. Any failure that follows a pause is recorded as PAUSE, not ERROR.
 */
package com.weldano.sunmobile.okhttp.server.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次下载的执行体: 文件已有部分时用 Range 请求续传, 暂停时取消请求
 */
public class DownloadTask implements Runnable {

    /**
     * Throttles progress posts. At most one is posted per 300 ms, plus the posts for state
     * changes.
     */
    private static final long PROGRESS_INTERVAL = 300; // 进度回调的最小间隔 (毫秒)

    private final DownloadManager mManager;
    private final DownloadInfo mInfo;
    private final OkHttpClient mClient;
    private volatile boolean mPaused;
    /**
     * Published by run and read by pause on another thread. volatile lets pause see the current
     * Call.
     */
    private volatile Call mCall;

    DownloadTask(DownloadManager manager, DownloadInfo info, OkHttpClient client) {
        mManager = manager;
        mInfo = info;
        mClient = client;
    }

    /**
     * 交给线程池执行的 Runnable (就是本任务)
     */
    public Runnable getRunnable() {
        return this;
    }

    /**
     * 暂停: 正在下载的在读写处停下, 状态在任务结束时改为暂停
     */
    void pause() {
        mPaused = true;
        Call call = mCall;
        if (call != null) {
            // Cancelling makes execute or the body read throw, and run's catch turns that into
            // PAUSE.
            call.cancel();
        }
    }

    @Override
    public void run() {
        // Covers a task paused after addTask queued it, but where remove missed it because a
        // thread had already taken it.
        if (mPaused) {
            // 出队后, 开始前被暂停
            mInfo.setState(DownloadManager.PAUSE);
            mManager.save(mInfo);
            mManager.postProgress(mInfo);
            return;
        }
        File file = new File(mInfo.getTargetPath());
        // The bytes already on disk give the resume offset. For example, an existing 4,000-byte
        // file sends "bytes=4000-".
        long start = file.exists() ? file.length() : 0;
        mInfo.setState(DownloadManager.DOWNLOADING);
        mInfo.setDownloadLength(start);
        mManager.postProgress(mInfo);
        Response response = null;
        try {
            Request.Builder builder = new Request.Builder().url(mInfo.getUrl());
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            mCall = mClient.newCall(builder.build());
            // Catches a pause that arrived before mCall was set, when pause had no Call to cancel.
            if (mPaused) {
                mCall.cancel();
            }
            response = mCall.execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // 服务器不支持续传时 (200) 从头下载
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            long length = response.body().contentLength();
            // Adds the offset to the remaining length. For example, 4,000 on disk plus a 206 reply
            // of 6,000 bytes gives 10,000. An unknown length (-1) is stored as 0.
            mInfo.setTotalLength(length < 0 ? 0 : start + length);
            mInfo.setDownloadLength(start);
            mManager.save(mInfo);

            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long current = start;
            long lastPost = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            // append is false unless resuming, which truncates any old partial file.
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Checked before writing, so no chunk is written after a pause.
                    if (mPaused) {
                        throw new IOException("paused");
                    }
                    out.write(buffer, 0, len);
                    current += len;
                    mInfo.setDownloadLength(current);
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL) {
                        lastPost = now;
                        mManager.postProgress(mInfo);
                    }
                }
            }
            // The real byte count replaces any estimate, so a download of unknown length ends with
            // a correct total.
            mInfo.setTotalLength(current);
            mInfo.setState(DownloadManager.FINISH);
            mManager.save(mInfo);
            mManager.postFinish(mInfo);
        } catch (Exception e) {
            // Cancellation and the "paused" exception both land here. The flag decides between a
            // quiet pause and an error report.
            if (mPaused) {
                mInfo.setState(DownloadManager.PAUSE);
                mManager.save(mInfo);
                mManager.postProgress(mInfo);
            } else {
                e.printStackTrace();
                mInfo.setState(DownloadManager.ERROR);
                mManager.save(mInfo);
                mManager.postError(mInfo, e);
            }
        } finally {
            // Closing the response releases the connection on every path, including HTTP errors
            // thrown before the body was read.
            if (response != null) {
                response.close();
            }
        }
    }
}
