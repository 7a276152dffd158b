/*
 * Returns the id of the group that was created or changed.
 */
package com.weldano.sunmobile.model.api;

/**
 * 创建或修改群组
 */
public class GroupCreateApiResponse extends ApiResponse {
    private int groupId; // 群组 id

    public int getGroupId() {
        return groupId;
    }
}
