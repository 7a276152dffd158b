/*
 * Read-only detail of a live preview: title, image, intro, the session schedule as
 * LiveTrailerClassEntity items, the teachers as LiveTrailerTeacherEntity items, sign-up state and
 * the host's user ID.
 */
package com.weldano.sunmobile.model.app.live;

import java.io.Serializable;
import java.util.List;

/**
 * 直播预告详情
 */
public class LiveTrailerDetailEntity implements Serializable {

    private String title; // 标题
    private String datailsimg; // 详情图片
    private String introduction; // 简介
    private List<LiveTrailerClassEntity> liveclass; // 课程安排
    private List<LiveTrailerTeacherEntity> teacherlist; // 讲师列表
    /**
     * A 0 or 1 flag with no setter, so this object cannot record a new sign-up by itself.
     */
    private int signUp; // 是否已报名 0 没有 1 已报名
    private int primaryid; // 主播的用户ID

    public String getTitle() {
        return title;
    }

    public String getDatailsimg() {
        return datailsimg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<LiveTrailerClassEntity> getLiveclass() {
        return liveclass;
    }

    public List<LiveTrailerTeacherEntity> getTeacherlist() {
        return teacherlist;
    }

    public int getSignUp() {
        return signUp;
    }

    public int getPrimaryid() {
        return primaryid;
    }
}
