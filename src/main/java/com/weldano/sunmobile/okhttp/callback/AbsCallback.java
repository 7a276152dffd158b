/*
 * Base class for typed results: parseNetworkResponse turns the response into T on the OkHttp
 * worker thread, and BaseRequest then delivers onSuccess or onError on the main thread. onError
 * and downloadProgress default to doing nothing.
 */
package com.weldano.sunmobile.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回调基类: parseNetworkResponse 在子线程, 其余在主线程
 */
public abstract class AbsCallback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
