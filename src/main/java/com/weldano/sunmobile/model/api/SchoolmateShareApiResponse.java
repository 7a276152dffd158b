/*
 * Holds one person's shares together with that person's UserEntity, so a single response supplies
 * both the sharer and the share entries, each read through its own getter.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateShareListEntity;

import java.util.List;

/**
 * 某人的分享列表
 */
public class SchoolmateShareApiResponse extends ApiResponse {
    private UserEntity userEntity; // 分享人
    private List<SchoolmateShareListEntity> shareList; // 分享列表

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public List<SchoolmateShareListEntity> getShareList() {
        return shareList;
    }
}
