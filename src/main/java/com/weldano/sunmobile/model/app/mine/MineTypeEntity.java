/*
 * Holds one category for finding people: its id and display name, both read-only.
 */
package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 找人的分类
 */
public class MineTypeEntity implements Serializable {

    private int typeId; // 分类ID
    private String typeName; // 分类名称

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
