/*
 * Holds what a login returns: the user, an access token with its refresh token, its validity in
 * seconds and its creation timestamp, plus an optional default project. Only getters exist, so
 * once filled these values are read-only through this class, and getDefaultProject may return
 * null.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.model.app.UserEntity;

/**
 * 登录
 */
public class LoginApiResponse extends ApiResponse {
    private UserEntity userEntity; // 登录用户
    private String token; // token
    private String refresh_token; // 刷新用 token
    private int expires_in; // 有效期 (秒)
    private long create_timestamp; // 创建时间戳
    private ProjectEntity defaultProject; // 默认项目, 可为空

    public UserEntity getUserEntity() {
        return userEntity;
    }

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

    public ProjectEntity getDefaultProject() {
        return defaultProject;
    }
}
