/*
 * A bound service that downloads an APK and reports progress, success and failure to one listener.
 * onBind reads the "download_url" extra. If the URL starts with "http", it starts an OkHttp file
 * download tagged with the service. Otherwise it reports an error, or remembers it in
 * mPendingUrlError until setOnProgressListener is called. Clients reach the service object through
 * DownloadBinder and must set the listener themselves; download callbacks that arrive before that
 * are dropped. installApk is a static helper that hands a downloaded file to the package
 * installer.
 */
package com.weldano.sunmobile.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.okhttp.callback.FileCallback;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：下载新版本安装包的服务
 */
public class DownloadVersionService extends Service {

    /**
     * Created once in onCreate and returned from every onBind.
     */
    private DownloadBinder mBinder;
    /**
     * 进度监听
     */
    private OnProgressListener mOnProgressListener;
    /**
     * 下载地址无效，待监听设置后通知
     */
    private boolean mPendingUrlError;

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new DownloadBinder();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        //获取下载地址
        String apkUrl = intent.getStringExtra("download_url");
        // Only the prefix is checked, so "https" URLs pass too; null, empty or any other prefix
        // counts as invalid.
        if (!StrUtil.isEmpty(apkUrl) && apkUrl.startsWith("http")) {
            //启动下载
            downLoad(apkUrl);
        } else {
            if (mOnProgressListener != null) {
                //下载失败
                mOnProgressListener.onError(null);
            } else {
                // The client gets the binder only after onBind returns, so on a first bind no
                // listener is set yet; the flag keeps the error until one is.
                mPendingUrlError = true;
            }
        }
        return mBinder;
    }

    private void downLoad(String apkUrl) {
        // The file name comes from FileUtils.getFileName on the URL, and the request is tagged
        // with this service.
        OkHttpUtils
                .get(apkUrl)
                .tag(this)
                .execute(new FileCallback(FileUtils.getFileName(apkUrl)) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // With no listener, the result is ignored; a null file is reported as an
                        // error with a null exception.
                        if (mOnProgressListener != null) {
                            if (file != null) {
                                //下载成功
                                mOnProgressListener.onSuccess(file);
                            } else {
                                //下载失败
                                mOnProgressListener.onError(null);
                            }
                        }
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        if (mOnProgressListener != null) {
                            //下载进度
                            mOnProgressListener.onProgress(currentSize, totalSize, progress, networkSpeed);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (mOnProgressListener != null) {
                            //下载失败
                            mOnProgressListener.onError(e);
                        }
                    }
                });
    }

    /**
     * 自定义下载服务Binder
     */
    public class DownloadBinder extends Binder {

        /**
         * Returns the outer service so a client in the same process can call setOnProgressListener
         * directly.
         */
        public DownloadVersionService getService() {
            return DownloadVersionService.this;
        }
    }

    public interface OnProgressListener {
        /**
         * 下载进度
         *
         * @param currentSize  当前大小
         * @param totalSize    总大小
         * @param progress     当前进度
         * @param networkSpeed 下载速度
         */
        void onProgress(long currentSize, long totalSize, float progress, long networkSpeed);

        /**
         * 下载完成
         */
        void onSuccess(File file);

        /**
         * 下载错误
         */
        void onError(Exception e);
    }

    /**
     * 供Activity或Fragment调用
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        // Replaces any earlier listener, and null stops further callbacks; a pending URL error is
        // delivered once and the flag is cleared so it is not repeated.
        mOnProgressListener = onProgressListener;
        if (mPendingUrlError && onProgressListener != null) {
            mPendingUrlError = false;
            //下载失败
            onProgressListener.onError(null);
        }
    }

    public static void installApk(Context context, Uri path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context passed in need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri realUri = path;
        // From Android N on, file URIs cannot be handed to other apps. The path is wrapped in a
        // content URI under authority packageName + ".fileProvider", and the grant flags let the
        // installer open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            realUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider",new File(path.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }else{
            intent.setDataAndType(path, "application/vnd.android.package-archive");
        }
        // Below N, realUri is still the original file URI, so this sets the same data and type as
        // the else branch.
        intent.setDataAndType(realUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
