/*
 * Describes one user in a follow list with id, name, avatar and department-and-position text. The
 * follow status is the only field that can be changed in place.
 */
package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 关注关系中的一个用户
 */
public class MineRelationEntity implements Serializable {

    private int userId; // 用户ID
    private String userName; // 用户名
    private String userImg; // 头像
    private String departPosition; // 部门和岗位
    /**
     * Values run from 0 to 2, and an unset field reads 0, meaning not followed.
     */
    private int attentionStatus; // 关注状态 0 未关注 1 已关注 2 互相关注

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getDepartPosition() {
        return departPosition;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
