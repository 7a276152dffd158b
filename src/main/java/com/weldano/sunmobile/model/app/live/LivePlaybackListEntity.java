/*
 * Read-only replay summary for a list: ID, title, cover, chapter count, viewer count, teacher and
 * intro. The same fields exist in LivePlaybackDetailEntity, whose setters for chapter, cover and
 * teacher name can take values from a list item.
 */
package com.weldano.sunmobile.model.app.live;

import java.io.Serializable;

/**
 * 直播回放
 */
public class LivePlaybackListEntity implements Serializable {

    private int playbackid; // 回放ID
    private String title; // 名称
    private String coverimg; // 封面
    private int chapter; // 章节数
    private int participate; // 观看人数
    private String teacherName; // 老师名称
    private String introduction; // 简介

    public int getPlaybackid() {
        return playbackid;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public int getChapter() {
        return chapter;
    }

    public int getParticipate() {
        return participate;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getIntroduction() {
        return introduction;
    }
}
