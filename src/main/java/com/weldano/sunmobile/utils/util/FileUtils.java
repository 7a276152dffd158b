/*
 * File helpers: file names from URLs, path lists to File lists, and deletion followed by a media
 * scanner broadcast.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 文件工具
 */
public class FileUtils {

    /**
     * 取 url 最后一个 "/" 之后的部分作文件名
     */
    public static String getFileName(String url) {
        // Without a slash, lastIndexOf is -1 and the whole string is kept. A trailing slash gives
        // an empty name, and a query string stays attached.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 路径列表转文件列表; null 返回空列表
     */
    public static List<File> getListFile(List<String> paths) {
        List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                files.add(new File(path));
            }
        }
        return files;
    }

    public static void delFile(String path, Context context) {
        delFile(new File(path), context);
    }

    /**
     * 删除文件并通知媒体库刷新
     */
    public static void delFile(File file, Context context) {
        // The scanner broadcast is sent only when the file existed and was actually deleted, so
        // the media store can drop its entry.
        if (file.exists() && file.delete()) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
