/*
 * Carries the child categories of a question category. The getter returns the stored list as is.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.ask.QuestionCatalogEntity;

import java.util.List;

/**
 * 问题分类
 */
public class AskCatalogApiResponse extends ApiResponse {
    private List<QuestionCatalogEntity> childCatalogList; // 子分类列表

    public List<QuestionCatalogEntity> getChildCatalogList() {
        return childCatalogList;
    }
}
