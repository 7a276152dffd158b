package com.weldano.sunmobile.model.api;

/**
 * 直播 IM 账号, 存在 UserEntity.live 中
 */
public class LiveQcAccountApiResponse extends ApiResponse {
    private String imId; // IM 账号
    private String sign; // IM 签名

    public String getImId() {
        return imId;
    }

    public String getSign() {
        return sign;
    }
}
