/*
 * Carries the pending join requests for a group.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.group.GroupPendingEntity;

import java.util.List;

/**
 * 待审批的入群申请
 */
public class GroupPendingApiResponse extends ApiResponse {
    private List<GroupPendingEntity> pendingList; // 申请列表

    public List<GroupPendingEntity> getPendingList() {
        return pendingList;
    }
}
