package com.weldano.sunmobile.model.api;

/**
 * 支付宝授权信息 (anchor!getAlipayAuthInfo), 回调只拿到整个对象
 */
public class AlipayAuthInfo extends ApiResponse {
}
