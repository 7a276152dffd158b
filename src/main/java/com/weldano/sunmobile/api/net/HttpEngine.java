/*
 * Sends form POST requests to the API base URL through OkHttpUtils and decodes the replies with a
 * Gson instance that has numeric adapters registered. Every callback-style overload ends up in the
 * six-argument postImageHandle. That method adds the API version to the parameters, logs the full
 * query when logging is on, attaches any files under "fileImg", tags the request and runs it
 * asynchronously with a TypeCallback. A blocking variant returns the raw Response instead. The
 * Context overload first compresses the image files with Luban and only posts once compression has
 * succeeded.
 */
package com.weldano.sunmobile.api.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.gsondefault.DoubleDefault0Adapter;
import com.weldano.sunmobile.api.net.gsondefault.IntegerDefault0Adapter;
import com.weldano.sunmobile.api.net.gsondefault.LongDefault0Adapter;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.okhttp.request.PostRequest;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.luban.Luban;
import com.weldano.sunmobile.utils.luban.OnMultiCompressListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * OkHttp网络通讯引擎
 *
 */

public class HttpEngine {

    /**
     * Built once in the constructor and shared with getGson callers and with every TypeCallback
     * this engine creates.
     */
    private Gson mGson;
    /**
     * Set only when getInstance(boolean) is the call that creates the instance; if the no-argument
     * getInstance ran first, it stays false.
     */
    private boolean debug = false;
    private static HttpEngine instance = null;


    private HttpEngine() {
        // Gson matches boxed and primitive types separately, so each adapter is registered for
        // both forms, for example Integer.class and int.class.
        mGson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                .registerTypeAdapter(long.class, new LongDefault0Adapter()).create();
    }

    public static HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    /**
     * The debug argument has effect only on the very first creation; later calls ignore it.
     */
    public static HttpEngine getInstance(boolean debug) {
        if (instance == null) {
            instance = new HttpEngine();
            instance.debug = debug;
        }
        return instance;
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * Overloads without a tag pass null, which TextUtils.isEmpty treats as empty, so the request
     * is left untagged.
     */
    public void postHandle(String postUrl, Map<String, String> paramsMap, Type typeOfT, IApiCallbackListener listener) {
        postImageHandle(null, postUrl, paramsMap, null, typeOfT, listener);
    }

    public void postHandle(String requestTag, String postUrl, Map<String, String> paramsMap, Type typeOfT, IApiCallbackListener listener) {
        postImageHandle(requestTag, postUrl, paramsMap, null, typeOfT, listener);
    }

    /**
     * Blocks until the reply arrives and returns null if the request throws an IOException.
     */
    public Response postHandle(String requestTag, String postUrl, Map<String, String> paramsMap) {
        return postImageHandle(requestTag, postUrl, paramsMap, null);
    }

    public void postImageHandle(String postUrl, Map<String, String> paramsMap, List<File> fileList, Type typeOfT, IApiCallbackListener listener) {
        postImageHandle(null, postUrl, paramsMap, fileList, typeOfT, listener);
    }

    public void postImageHandle(String requestTag, String postUrl, Map<String, String> paramsMap, List<File> fileList, Type typeOfT, IApiCallbackListener listener) {
        if (paramsMap != null) {
            // Writes into the caller's map, so the map must be mutable; any existing value under
            // the version key is overwritten.
            paramsMap.put(ApiConstants.API_VERSION_KEY, ApiConstants.API_VERSION);
            if (MyLog.isShowLog()) {
                // The logged line is base URL plus path followed by &key=value pairs. For example,
                // a path "a.action?" with token=x gives "…a.action?&token=x…", in the map's
                // iteration order.
                StringBuffer sb = new StringBuffer(ApiConstants.API_URL + postUrl);
                for (String key : paramsMap.keySet()) {
                    sb.append("&" + key + "=" + paramsMap.get(key));
                }
                MyLog.e(sb.toString());
            }
        }
        PostRequest post = OkHttpUtils.post(ApiConstants.API_URL + postUrl);
        // A null or empty list adds no file part.
        if (fileList != null && fileList.size() > 0) {
            post.addFileParams("fileImg", fileList);
        }
        if (!TextUtils.isEmpty(requestTag)) {
            post.tag(requestTag);
        }
        // Parsing the body and notifying the listener are left to TypeCallback, which uses this
        // engine's Gson.
        post.params(paramsMap).execute(new TypeCallback(typeOfT, mGson, listener));
    }

    /**
     * Does the same preparation as the callback version, but executes synchronously on the calling
     * thread.
     */
    public Response postImageHandle(String requestTag, String postUrl, Map<String, String> paramsMap, List<File> fileList) {
        if (paramsMap != null) {
            paramsMap.put(ApiConstants.API_VERSION_KEY, ApiConstants.API_VERSION);
            if (MyLog.isShowLog()) {
                StringBuffer sb = new StringBuffer(ApiConstants.API_URL + postUrl);
                for (String key : paramsMap.keySet()) {
                    sb.append("&" + key + "=" + paramsMap.get(key));
                }
                MyLog.e(sb.toString());
            }
        }
        PostRequest post = OkHttpUtils.post(ApiConstants.API_URL + postUrl);
        if (fileList != null && fileList.size() > 0) {
            post.addFileParams("fileImg", fileList);
        }
        if (!TextUtils.isEmpty(requestTag)) {
            post.tag(requestTag);
        }
        Response response = null;
        try {
            response = post.params(paramsMap).execute();
        } catch (IOException e) {
            // The exception is only printed, so callers must check for a null Response.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Compresses the given images before posting, so the upload carries the compressed files.
     */
    public void postImageHandle(Context context, String requestTag, String postUrl, Map<String, String> paramsMap, List<File> mapFile, Type typeOfT,
                                IApiCallbackListener listener) {
        if (mapFile != null && mapFile.size() > 0) {
            // Compression settings are passed to Luban as given; the result arrives on the
            // listener below.
            Luban.get(context).load(mapFile).setMaxSize(400).putGear(4)
                    .launch(new OnMultiCompressListener() {
                        long start;

                        @Override
                        public void onStart() {
                            start = System.currentTimeMillis();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // Calls the six-argument overload, which has no Context, so the
                            // compressed files are posted without being compressed again.
                            postImageHandle(requestTag, postUrl, paramsMap, fileList, typeOfT, listener);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression error no request is sent; the listener gets the
                            // throwable's messages, or a fixed error pair when the throwable is
                            // null.
                            if (listener != null) {
                                if (e != null) {
                                    listener.onFailure(e.getLocalizedMessage(), e.getMessage());
                                } else {
                                    listener.onFailure("error", "photo compression fail 图片压缩异常");
                                }
                            }
                        }
                    });
        } else {
            // With no files there is nothing to compress, so the request is posted at once.
            postImageHandle(requestTag, postUrl, paramsMap, mapFile, typeOfT, listener);
        }
    }

}
