/*
 * Keeps one shared download manager, taken from DownloadService, and forwards each task operation
 * to it, with tasks keyed by their URL. The two addTask overloads first build a GET request for
 * the URL and then hand it to the manager. The other methods pass straight through. Every instance
 * method relies on getInstance having run, because that is the only place the manager field is
 * assigned.
 */
package com.weldano.sunmobile.api.net;

import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.okhttp.request.GetRequest;
import com.weldano.sunmobile.okhttp.server.download.DownloadInfo;
import com.weldano.sunmobile.okhttp.server.download.DownloadManager;
import com.weldano.sunmobile.okhttp.server.download.DownloadService;
import com.weldano.sunmobile.okhttp.server.listener.DownloadListener;

import java.util.List;

public class Download {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static Download instance = null;
    private DownloadManager downloadManager;

    public static Download getInstance() {
        if (instance == null) {
            instance = new Download();
            // The manager is looked up once, when the instance is created, and cached; later
            // getInstance calls return the same manager.
            instance.downloadManager = DownloadService.getDownloadManager();
        }
        return instance;
    }

    /**
     * 获取下载管理器
     */
    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 获取所有下载任务
     */
    public List<DownloadInfo> getAllTask() {
        return downloadManager.getAllTask();
    }

    /**
     * 添加下载任务
     *
     * @param url      就是地址
     * @param listener 监听器
     */
    public DownloadInfo addTask(String url, DownloadListener listener) {
        // The GET request is built here and passed to the manager along with the URL.
        GetRequest request = OkHttpUtils.get(url);
        // The URL is both the request target and the key that pauseTask, getDownloadInfo and
        // removeTask later use to find this task.
        return downloadManager.addTask(url, request, listener);
    }

    /**
     * 添加下载任务
     *
     * @param folder   文件夹
     * @param fileName 文件名
     * @param url      就是地址
     * @param listener 监听器
     */
    public DownloadInfo addTask(String folder, String fileName, String url, DownloadListener listener) {
        GetRequest request = OkHttpUtils.get(url);
        // Same as the other addTask, but also passes a target folder and file name for the
        // downloaded file.
        return downloadManager.addTask(folder, fileName, url, request, listener);
    }

    /**
     * 暂停下载
     *
     * @param url 就是地址
     */
    public void pauseTask(String url) {
        downloadManager.pauseTask(url);
    }

    /**
     * 获取下载中的状态
     *
     * @param url 就是地址
     */
    public DownloadInfo getDownloadInfo(String url) {
        return downloadManager.getDownloadInfo(url);
    }

    /**
     * 移除下载任务
     *
     * @param url 就是地址
     */
    public void removeTask(String url) {
        // This always passes true as the manager's second removeTask argument.
        downloadManager.removeTask(url, true);
    }

    /**
     * 暂停全部下载任务
     */
    public void pauseAllTask() {
        downloadManager.pauseAllTask();
    }

}
