/*
 * Holds one course catalog entry: id, name, picture and creation time. The id and name can be set,
 * while the picture and time are read-only.
 */
package com.weldano.sunmobile.model.app.study;

import java.io.Serializable;

/**
 * 课程目录
 */
public class CatalogEntity implements Serializable {

    private int catalogId; // 目录ID
    private String catalogName; // 目录名称
    private String catalogImg; // 目录图片
    /**
     * Kept as the string from the data; nothing here parses it.
     */
    private String catalogCreateDate; // 创建时间

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogImg() {
        return catalogImg;
    }

    public String getCatalogCreateDate() {
        return catalogCreateDate;
    }
}
