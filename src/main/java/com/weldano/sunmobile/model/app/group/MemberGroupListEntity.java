/*
 * Holds one group in the user's own list: ID, name, avatar, openness, the user's role and a pin
 * flag. Every field has a setter, so entries can be built or updated locally. openingDegree can be
 * written but has no getter.
 */
package com.weldano.sunmobile.model.app.group;

import java.io.Serializable;

/**
 * 我的群列表中的一个群
 */
public class MemberGroupListEntity implements Serializable {

    private int groupId; // 群ID
    private String title; // 群名称
    private String groupImg; // 群头像
    private String openingDegree; // 公开程度 PUBLIC 公开 PRIVATE 私密
    /**
     * Roles are plain strings, so checks must match HARMAST, ADMIN or MEMBER exactly as spelled.
     */
    private String groupRole; // 我在群中的角色 HARMAST 群主 ADMIN 管理员 MEMBER 成员
    /**
     * 1 means pinned; the default 0 leaves an entry unpinned until set.
     */
    private int alreadyTop; // 是否置顶 0 没有 1 已置顶

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public void setOpeningDegree(String openingDegree) {
        this.openingDegree = openingDegree;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public int getAlreadyTop() {
        return alreadyTop;
    }

    public void setAlreadyTop(int alreadyTop) {
        this.alreadyTop = alreadyTop;
    }
}
