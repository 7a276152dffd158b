/*
 * Holds the list of upcoming live trailers under the field name liveAnnouncementsList; the getter
 * returns that reference directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LiveTrailerEntity;

import java.util.List;

/**
 * 直播预告列表
 */
public class LiveTrailerListApiResponse extends ApiResponse {
    private List<LiveTrailerEntity> liveAnnouncementsList; // 预告列表

    public List<LiveTrailerEntity> getLiveAnnouncementsList() {
        return liveAnnouncementsList;
    }
}
