package com.weldano.sunmobile.model.api;

/**
 * 主播账户 (userim!getAnchorAccount), 回调只拿到整个对象
 */
public class AnchorAccountApiResponse extends ApiResponse {
}
