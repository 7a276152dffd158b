/*
 * Turns a built Request into an OkHttp Call on the shared client, either run synchronously or
 * enqueued with an AbsCallback. In the async path, parsing runs on OkHttp's worker thread and each
 * outcome is posted to the main thread. Non-2xx responses are turned into errors. Subclasses
 * supply only generateRequest, and R lets the chained tag call return the concrete type.
 */
package com.weldano.sunmobile.okhttp.request;

import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.okhttp.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求基类: 同步 execute() 返回 Response, 异步 execute(callback) 在主线程回调
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract Request generateRequest();

    /**
     * Fetches the client on every call, so a client rebuilt after setCertificates is used by later
     * requests.
     */
    private Call newCall() {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /**
     * Runs on the calling thread. The caller must close the returned Response, and non-2xx codes
     * are returned as they are, not thrown.
     */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Connection-level failure: there is no response, so onError receives null for it.
                post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // The body is closed before throwing, so the connection is released. onError
                    // still receives the response, so its code can be read.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Any exception from parsing, including an IO error halfway through a file,
                    // goes to onError instead of onSuccess.
                    final T result = callback.parseNetworkResponse(response);
                    post(() -> callback.onSuccess(result, call, response));
                } catch (final Exception e) {
                    post(() -> callback.onError(call, response, e));
                }
            }
        });
    }

    protected static void post(Runnable runnable) {
        OkHttpUtils.getInstance().getDelivery().post(runnable);
    }
}
