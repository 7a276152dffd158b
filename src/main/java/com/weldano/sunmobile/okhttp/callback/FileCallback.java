/*
 * Streams a response body into a file in the app's external download directory, or in internal
 * storage when external storage is unavailable. After each chunk it posts downloadProgress to the
 * main thread with the bytes so far, the total, the fraction and the average speed. It needs
 * OkHttpUtils.init to have run, because the context is dereferenced.
 */
package com.weldano.sunmobile.okhttp.callback;

import android.content.Context;
import android.os.Environment;

import com.weldano.sunmobile.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 把响应保存为文件 (默认目录为应用的下载目录), 过程中回调进度
 */
public abstract class FileCallback extends AbsCallback<File> {

    private String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        Context context = OkHttpUtils.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The result is ignored. If the directory still does not exist, the FileOutputStream below
        // throws, and BaseRequest reports that through onError.
        dir.mkdirs();
        // Any existing file with this name is overwritten, not appended to.
        File file = new File(dir, destFileName);
        // This is -1 when the server sends no length, and the progress fraction then stays 0.
        long total = response.body().contentLength();
        long current = 0;
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                final long currentSize = current;
                // Average bytes per second since the start. For example, 2,000,000 bytes after
                // 4,000 ms gives 500,000. max(1, …) avoids dividing by zero when the first chunk
                // arrives in the same millisecond.
                final long speed = current * 1000 / Math.max(1, System.currentTimeMillis() - start);
                // The values are copied into finals so each posted runnable reports the state of
                // its own chunk, even though it runs later on the main thread.
                OkHttpUtils.getInstance().getDelivery().post(() ->
                        downloadProgress(currentSize, total, total > 0 ? currentSize * 1f / total : 0, speed));
            }
        }
        return file;
    }
}
