/*
 * Lists the staff who can be chosen as back-office helpers for a live session.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LiveStaffSelEntity;

import java.util.List;

/**
 * 可选的后台人员
 */
public class LiveBackOfficeApiResponse extends ApiResponse {
    private List<LiveStaffSelEntity> backofficeList; // 人员列表

    public List<LiveStaffSelEntity> getBackofficeList() {
        return backofficeList;
    }
}
