/*
 * Holds live sessions the user joined or recorded, reusing the playback entity and field name of
 * LivePlayBackListApiResponse.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LivePlaybackListEntity;

import java.util.List;

/**
 * 参与过 / 录制过的直播
 */
public class MineJoinLiveApiResponse extends ApiResponse {
    private List<LivePlaybackListEntity> playbackList; // 回放列表

    public List<LivePlaybackListEntity> getPlaybackList() {
        return playbackList;
    }
}
