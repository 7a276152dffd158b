/*
 * Holds a group member or an invitable friend: ID, name, avatar, role and a selection flag for the
 * list view. userName has no setter. isSelect is list state reached through setSelect and
 * isSelect.
 */
package com.weldano.sunmobile.model.app.group;

import java.io.Serializable;

/**
 * 群成员 (或可邀请的好友)
 */
public class MemberListEntity implements Serializable {

    private int userId; // 用户ID
    private String userName; // 用户名
    private String userImg; // 头像
    private String groupRole; // 群中角色 HARMAST 群主 ADMIN 管理员 MEMBER 成员
    /**
     * Starts false on a new object and stays false until setSelect changes it.
     */
    private boolean isSelect; // 列表中是否选中

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
