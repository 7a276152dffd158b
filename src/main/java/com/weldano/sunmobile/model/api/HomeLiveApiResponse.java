/*
 * Home live section: the upcoming live previews and the list of past live recordings.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.home.HomeLivePlaybackEntity;
import com.weldano.sunmobile.model.app.home.HomeLiveTrailEntity;

import java.util.List;

/**
 * 首页直播
 */
public class HomeLiveApiResponse extends ApiResponse {
    private List<HomeLiveTrailEntity> newLiveList; // 最新直播预告
    private List<HomeLivePlaybackEntity> playbackList; // 直播回放

    public List<HomeLiveTrailEntity> getNewLiveList() {
        return newLiveList;
    }

    public List<HomeLivePlaybackEntity> getPlaybackList() {
        return playbackList;
    }
}
