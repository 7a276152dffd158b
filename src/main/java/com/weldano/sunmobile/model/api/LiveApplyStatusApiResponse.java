package com.weldano.sunmobile.model.api;

/**
 * 直播认证状态
 */
public class LiveApplyStatusApiResponse extends ApiResponse {
    private int applyStatus; // 申请状态 1 已提交 2 审核通过 3 审核拒绝
    private int rolesAnnouncer; // 能否直播 1 是 0 不是
    private int rolesSuperAnnouncer; // 是否推荐官 1 是 0 不是

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getRolesAnnouncer() {
        return rolesAnnouncer;
    }

    public int getRolesSuperAnnouncer() {
        return rolesSuperAnnouncer;
    }
}
