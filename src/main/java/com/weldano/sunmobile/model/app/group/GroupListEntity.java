/*
 * Read-only summary of one group on the discovery page: ID, name, avatar, description, openness,
 * the viewer's relation to the group and member count.
 */
package com.weldano.sunmobile.model.app.group;

import java.io.Serializable;

/**
 * 发现页中的一个群
 */
public class GroupListEntity implements Serializable {

    private int groupId; // 群ID
    private String title; // 群名称
    private String groupImg; // 群头像
    private String groupDesc; // 群介绍
    private String openingDegree; // 公开程度 PUBLIC 公开 PRIVATE 私密
    /**
     * PENDING is the one value documented here; other values, or null, have to be handled by the
     * reader.
     */
    private String groupStatus; // 我和群的关系 PENDING 申请中
    private int memberTotal; // 成员数量

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getOpeningDegree() {
        return openingDegree;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public int getMemberTotal() {
        return memberTotal;
    }
}
