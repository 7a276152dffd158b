/*
 * The same reply type serves two requests: joining a group returns groupStatus, and discovery
 * returns groupList. The field for the other request is not part of that reply.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.group.GroupListEntity;

import java.util.List;

/**
 * 申请加入群组; 发现群组列表
 */
public class GroupDiscoverApiResponse extends ApiResponse {
    private String groupStatus; // 加入状态 APPROVAL 已加入 PENDING 待审核
    private List<GroupListEntity> groupList; // 发现的群组

    public String getGroupStatus() {
        return groupStatus;
    }

    public List<GroupListEntity> getGroupList() {
        return groupList;
    }
}
