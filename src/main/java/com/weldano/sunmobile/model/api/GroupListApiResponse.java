/*
 * Splits the user's groups into two lists: the groups the user manages and the groups the user has
 * joined.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.group.MemberGroupListEntity;

import java.util.List;

/**
 * 我的群组
 */
public class GroupListApiResponse extends ApiResponse {
    private List<MemberGroupListEntity> adminGroupList; // 我管理的群
    private List<MemberGroupListEntity> memberGroupList; // 我加入的群

    public List<MemberGroupListEntity> getAdminGroupList() {
        return adminGroupList;
    }

    public List<MemberGroupListEntity> getMemberGroupList() {
        return memberGroupList;
    }
}
