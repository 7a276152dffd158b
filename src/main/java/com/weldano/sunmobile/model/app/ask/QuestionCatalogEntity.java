/*
 * Read-only pair of a question category's ID and name, with getters and no setters or constructor.
 */
package com.weldano.sunmobile.model.app.ask;

import java.io.Serializable;

/**
 * 问题分类
 */
public class QuestionCatalogEntity implements Serializable {

    private int catelogId; // 分类ID
    private String catelogName; // 分类名称

    public int getCatelogId() {
        return catelogId;
    }

    public String getCatelogName() {
        return catelogName;
    }
}
