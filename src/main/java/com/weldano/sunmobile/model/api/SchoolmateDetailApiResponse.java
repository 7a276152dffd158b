/*
 * Holds one classmate-circle post, stored under the field name shareEntity as a
 * SchoolmateDynamicEntity.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.schoolmate.SchoolmateDynamicEntity;

/**
 * 同学圈动态详情
 */
public class SchoolmateDetailApiResponse extends ApiResponse {
    private SchoolmateDynamicEntity shareEntity; // 动态

    public SchoolmateDynamicEntity getShareEntity() {
        return shareEntity;
    }
}
