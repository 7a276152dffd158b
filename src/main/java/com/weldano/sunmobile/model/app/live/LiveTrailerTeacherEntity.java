/*
 * Read-only teacher card in a live preview, with avatar, name, a title field for the teacher's
 * rank, and intro; this title is not the preview's title.
 */
package com.weldano.sunmobile.model.app.live;

import java.io.Serializable;

/**
 * 直播预告中的讲师
 */
public class LiveTrailerTeacherEntity implements Serializable {

    private String img; // 头像
    private String teacherName; // 讲师名称
    private String title; // 头衔
    private String introduction; // 简介

    public String getImg() {
        return img;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }
}
