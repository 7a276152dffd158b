/*
 * Reads the whole body into one String; string() also closes the body.
 */
package com.weldano.sunmobile.okhttp.callback;

import okhttp3.Response;

/**
 * 返回字符串
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
