/*
 * Read-only live preview in a list: ID, title, cover, start time, intro, host name and sign-up
 * flag.
 */
package com.weldano.sunmobile.model.app.live;

import java.io.Serializable;

/**
 * 直播预告
 */
public class LiveTrailerEntity implements Serializable {

    private int id; // 直播ID
    private String title; // 标题
    private String coverimg; // 封面
    private String starttime; // 开始时间
    private String introduction; // 简介
    private String teacherName; // 主持人名称
    /**
     * With no setter, a sign-up made after this item was built is not reflected in this object.
     */
    private int signUp; // 是否已报名 0 没有 1 已报名

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getSignUp() {
        return signUp;
    }
}
