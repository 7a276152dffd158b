/*
 * Returns the signed Alipay order string for a reward payment.
 */
package com.weldano.sunmobile.model.api;

/**
 * 支付宝打赏下单
 */
public class AppAliPayApiResponse extends ApiResponse {
    private String body; // 签名后的订单串, 交给支付宝 SDK

    public String getBody() {
        return body;
    }
}
