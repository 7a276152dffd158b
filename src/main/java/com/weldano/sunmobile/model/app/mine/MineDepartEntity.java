/*
 * Holds the name of the user's department, read-only.
 */
package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 用户所在部门
 */
public class MineDepartEntity implements Serializable {

    private String departName; // 部门名称

    public String getDepartName() {
        return departName;
    }
}
