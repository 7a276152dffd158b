package com.weldano.sunmobile.model.api;

/**
 * 微信打赏下单: data 原样转成 JSON 交给微信支付
 */
public class AppWechatPayApiResponse extends ApiResponse {
    private Object data; // 微信支付参数

    public Object getData() {
        return data;
    }
}
