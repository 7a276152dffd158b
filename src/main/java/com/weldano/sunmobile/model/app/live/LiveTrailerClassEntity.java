/*
 * Read-only session in a live preview: a title with start and end times kept as strings, so
 * comparing times means parsing them first.
 */
package com.weldano.sunmobile.model.app.live;

import java.io.Serializable;

/**
 * 直播预告中的一节课
 */
public class LiveTrailerClassEntity implements Serializable {

    private String title; // 标题
    private String livestarttime; // 开始时间
    private String liveendtime; // 结束时间

    public String getTitle() {
        return title;
    }

    public String getLivestarttime() {
        return livestarttime;
    }

    public String getLiveendtime() {
        return liveendtime;
    }
}
