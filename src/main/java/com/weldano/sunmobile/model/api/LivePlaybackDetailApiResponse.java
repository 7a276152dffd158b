/*
 * Holds one live playback detail object; getDetails hands back the stored reference, null when
 * absent.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LivePlaybackDetailEntity;

/**
 * 直播回放详情
 */
public class LivePlaybackDetailApiResponse extends ApiResponse {
    private LivePlaybackDetailEntity details; // 回放详情

    public LivePlaybackDetailEntity getDetails() {
        return details;
    }
}
