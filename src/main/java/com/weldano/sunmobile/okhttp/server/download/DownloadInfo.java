/*
 * Database row and in-memory handle for one download. It stores the URL key, target path, sizes
 * and state, plus the running task and listener, which are set only on the live object. The
 * setters are package-private, so only the download package changes these fields, while state and
 * listener can be set from outside. The state values match the constants in DownloadManager.
 */
package com.weldano.sunmobile.okhttp.server.download;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.weldano.sunmobile.okhttp.server.listener.DownloadListener;

/**
 * 一个下载任务的信息 (存进下载数据库, 应用重启后仍在)
 * 状态: 0 无, 1 等待, 2 下载中, 3 暂停, 4 完成, 5 出错
 */
@Table("download_info")
public class DownloadInfo {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private int id; // 任务ID
    @Column("url")
    private String url; // 下载地址, 也是任务的 key
    @Column("targetPath")
    private String targetPath; // 保存的文件路径
    @Column("totalLength")
    private long totalLength; // 文件总大小, 未知为 0
    @Column("downloadLength")
    private long downloadLength; // 已下载大小
    @Column("state")
    private int state; // 下载状态

    /**
     * Replaced by a new DownloadTask each time addTask restarts the download.
     */
    private transient DownloadTask task; // 当前 (或最后一次) 执行的任务
    /**
     * Read on the main thread when each posted callback runs. Clearing it drops callbacks that are
     * already queued.
     */
    private transient DownloadListener listener;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public String getTargetPath() {
        return targetPath;
    }

    void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    /**
     * 下载进度 0..1
     */
    public float getProgress() {
        // For example, 2,500 of 10,000 bytes gives 0.25. When the total is unknown (0), the
        // progress is 0, not a division by zero.
        return totalLength > 0 ? downloadLength * 1f / totalLength : 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DownloadTask getTask() {
        return task;
    }

    void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }
}
