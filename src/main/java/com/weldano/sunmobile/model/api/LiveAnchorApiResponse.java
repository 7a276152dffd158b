package com.weldano.sunmobile.model.api;

/**
 * 主播介绍, 回调只拿到整个对象
 */
public class LiveAnchorApiResponse extends ApiResponse {
}
