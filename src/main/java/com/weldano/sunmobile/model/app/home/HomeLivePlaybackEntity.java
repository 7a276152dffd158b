/*
 * Data holder for one live-broadcast replay item: its id, chapter, viewer count, cover image,
 * title and teacher name. Each value is exposed through a getter and setter that store and return
 * it as given, with no checks or derived values.
 */
package com.weldano.sunmobile.model.app.home;

/**
 * 直播回放
 */

public class HomeLivePlaybackEntity {

    private int playbackid;//回放id
    private int chapter;
    private int participate;//观看人数
    private String coverimg;//封面
    private String title;//名称
    private String teacherName;//老师名称

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlaybackid() {
        return playbackid;
    }

    public void setPlaybackid(int playbackid) {
        this.playbackid = playbackid;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public int getParticipate() {
        return participate;
    }

    public void setParticipate(int participate) {
        this.participate = participate;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
