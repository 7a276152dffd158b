/*
 * Serializable project record with id, name and icon, read-only through getters since nothing here
 * assigns the fields.
 */
package com.weldano.sunmobile.model.app;

import java.io.Serializable;

/**
 * 项目
 */
public class ProjectEntity implements Serializable {

    private int id; // 项目ID
    private String appName; // 项目名称
    private String img; // 项目图标

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getImg() {
        return img;
    }
}
