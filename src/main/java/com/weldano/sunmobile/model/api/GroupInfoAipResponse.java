/*
 * Group profile: name, description, avatar, openness, the current user's status, the member count
 * and the member list.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.group.MemberListEntity;

import java.util.List;

/**
 * 群组资料
 */
public class GroupInfoAipResponse extends ApiResponse {
    private String title; // 群名称
    private String groupDesc; // 群介绍
    private String groupImg; // 群头像
    private String openingDegree; // 公开程度 PUBLIC / PRIVATE
    private String groupStatus; // 当前用户状态 PENDING 待审核
    private int memberTotal; // 成员数
    private List<MemberListEntity> memberList; // 成员列表

    public String getTitle() {
        return title;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupImg() {
        return groupImg;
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

    /**
     * memberTotal is the only field with a setter, so the count can be changed in place.
     * memberList is not changed with it, and its size need not match memberTotal.
     */
    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public List<MemberListEntity> getMemberList() {
        return memberList;
    }
}
