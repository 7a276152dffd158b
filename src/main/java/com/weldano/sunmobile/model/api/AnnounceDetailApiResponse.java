/*
 * Wraps the single announcement returned for a detail request.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.home.AnnounceEntity;

/**
 * 公告详情
 */
public class AnnounceDetailApiResponse extends ApiResponse {
    private AnnounceEntity announceEntity; // 公告

    public AnnounceEntity getAnnounceEntity() {
        return announceEntity;
    }
}
