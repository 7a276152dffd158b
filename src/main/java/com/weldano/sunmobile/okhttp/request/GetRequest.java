/*
 * Builds a plain GET for the URL, carrying the request's tag.
 */
package com.weldano.sunmobile.okhttp.request;

import okhttp3.Request;

/**
 * GET 请求 (文件下载)
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        return new Request.Builder().url(url).tag(tag).get().build();
    }
}
