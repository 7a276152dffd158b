/*
 * Describes one learning map as listed to the user: id, name, picture, description, day limit,
 * days left, sign-up window, view count and finish time. Every field is read-only through getters.
 */
package com.weldano.sunmobile.model.app.map;

import java.io.Serializable;

/**
 * 学习地图
 */
public class StudyMapListEntity implements Serializable {

    private int id; // 地图ID
    private String name; // 地图名称
    private String img; // 地图图片
    private String desc; // 地图介绍
    /**
     * Callers must test for 0 before treating gameday as a count of days.
     */
    private int gameday; // 闯关天数 0 不限
    private int lastday; // 剩余天数
    /**
     * Both sign-up times are kept as the strings given; nothing here parses or compares them.
     */
    private String stargametime; // 报名开始时间
    private String endgametime; // 报名结束时间
    private int pageview; // 浏览数量
    private String finisheddate; // 通关时间

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public int getGameday() {
        return gameday;
    }

    public int getLastday() {
        return lastday;
    }

    public String getStargametime() {
        return stargametime;
    }

    public String getEndgametime() {
        return endgametime;
    }

    public int getPageview() {
        return pageview;
    }

    public String getFinisheddate() {
        return finisheddate;
    }
}
