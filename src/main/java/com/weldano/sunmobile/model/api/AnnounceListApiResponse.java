/*
 * Carries the announcement list. The getter returns the stored list itself, not a copy.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.home.AnnounceEntity;

import java.util.List;

/**
 * 公告列表
 */
public class AnnounceListApiResponse extends ApiResponse {
    private List<AnnounceEntity> announceList; // 公告列表

    public List<AnnounceEntity> getAnnounceList() {
        return announceList;
    }
}
