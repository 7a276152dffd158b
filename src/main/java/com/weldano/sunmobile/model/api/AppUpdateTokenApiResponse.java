/*
 * Reply to a token refresh: a new token, a refresh token, a lifetime in seconds and a creation
 * timestamp. The fields and their getters keep the underscore names.
 */
package com.weldano.sunmobile.model.api;

/**
 * 刷新 token
 */
public class AppUpdateTokenApiResponse extends ApiResponse {
    private String token; // 新 token
    private String refresh_token; // 刷新用 token
    private int expires_in; // 有效期 (秒)
    private long create_timestamp; // 创建时间戳

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }
}
