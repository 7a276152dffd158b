/*
 * Holds the categories used when searching for people; getTypeList returns the stored list
 * directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mine.MineTypeEntity;

import java.util.List;

/**
 * 找人时的分类
 */
public class MineTypeApiResponse extends ApiResponse {
    private List<MineTypeEntity> typeList; // 分类列表

    public List<MineTypeEntity> getTypeList() {
        return typeList;
    }
}
