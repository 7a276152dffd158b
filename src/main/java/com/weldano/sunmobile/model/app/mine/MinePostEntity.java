/*
 * Holds the name of the user's job position, read-only.
 */
package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 用户的岗位
 */
public class MinePostEntity implements Serializable {

    private String positionName; // 岗位名称

    public String getPositionName() {
        return positionName;
    }
}
