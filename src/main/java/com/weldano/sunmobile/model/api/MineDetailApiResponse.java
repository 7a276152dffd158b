/*
 * Holds the user profile as a UserEntity, returned by reference through getUserEntity.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.UserEntity;

/**
 * 个人资料
 */
public class MineDetailApiResponse extends ApiResponse {
    private UserEntity userEntity; // 用户

    public UserEntity getUserEntity() {
        return userEntity;
    }
}
