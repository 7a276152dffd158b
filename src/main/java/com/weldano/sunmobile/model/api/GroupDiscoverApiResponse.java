package com.weldano.sunmobile.model.api;

/**
 * 申请加入群组
 */
public class GroupDiscoverApiResponse extends ApiResponse {
    private String groupStatus; // 加入状态 APPROVAL 已加入 PENDING 待审核

    public String getGroupStatus() {
        return groupStatus;
    }
}
