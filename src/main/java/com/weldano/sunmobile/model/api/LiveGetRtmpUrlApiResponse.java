package com.weldano.sunmobile.model.api;

/**
 * 发布直播房间, 回调只拿到整个对象
 */
public class LiveGetRtmpUrlApiResponse extends ApiResponse {
}
