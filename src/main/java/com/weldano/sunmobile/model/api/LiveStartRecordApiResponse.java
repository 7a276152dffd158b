package com.weldano.sunmobile.model.api;

/**
 * 开始录制, 回调只拿到整个对象
 */
public class LiveStartRecordApiResponse extends ApiResponse {
}
