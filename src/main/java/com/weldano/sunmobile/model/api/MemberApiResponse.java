/*
 * Holds group members, each entry carrying its group role; getMemberList returns the stored list
 * reference directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.group.MemberListEntity;

import java.util.List;

/**
 * 群成员列表
 */
public class MemberApiResponse extends ApiResponse {
    private List<MemberListEntity> memberList; // 成员 (含群中角色)

    public List<MemberListEntity> getMemberList() {
        return memberList;
    }
}
