/*
 * Holds one live trailer detail object; getDetails returns the stored reference, null when not
 * filled.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LiveTrailerDetailEntity;

/**
 * 直播预告详情
 */
public class LiveTrailerDetailApiResponse extends ApiResponse {
    private LiveTrailerDetailEntity details; // 预告详情

    public LiveTrailerDetailEntity getDetails() {
        return details;
    }
}
