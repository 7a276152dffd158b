/*
 * Holds the Alipay and WeChat payee account strings; per the class comment they are kept on
 * UserEntity.payAccount.
 */
package com.weldano.sunmobile.model.api;

/**
 * 收款账号, 存在 UserEntity.payAccount 中
 */
public class PayAccountApiResponse extends ApiResponse {
    private String alipayAccount; // 支付宝账号
    private String webchatAccount; // 微信账号

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getWebchatAccount() {
        return webchatAccount;
    }
}
