/*
 * Holds the live playback list from a response; getPlaybackList returns the stored reference, null
 * if never filled.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LivePlaybackListEntity;

import java.util.List;

/**
 * 直播回放列表
 */
public class LivePlayBackListApiResponse extends ApiResponse {
    private List<LivePlaybackListEntity> playbackList; // 回放列表

    public List<LivePlaybackListEntity> getPlaybackList() {
        return playbackList;
    }
}
