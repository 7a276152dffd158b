/*
 * Holds classmate-circle posts under shareList, using the same element type as the single-post
 * detail response.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.schoolmate.SchoolmateDynamicEntity;

import java.util.List;

/**
 * 同学圈动态列表
 */
public class SchoolmateListApiResponse extends ApiResponse {
    private List<SchoolmateDynamicEntity> shareList; // 动态列表

    public List<SchoolmateDynamicEntity> getShareList() {
        return shareList;
    }
}
