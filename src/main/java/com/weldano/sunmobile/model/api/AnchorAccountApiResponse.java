/*
 * Tells which reward accounts an anchor has: an Alipay account string and a WeChat account string.
 */
package com.weldano.sunmobile.model.api;

/**
 * 主播账户 (userim!getAnchorAccount): 主播能收哪种打赏
 */
public class AnchorAccountApiResponse extends ApiResponse {
    private String alipayAccount; // 支付宝账号
    private String webchatAccount; // 微信账号

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getWebchatAccount() {
        return webchatAccount;
    }
}
