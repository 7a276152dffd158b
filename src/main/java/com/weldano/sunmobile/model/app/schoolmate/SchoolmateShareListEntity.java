/*
 * Holds one post from a person's share history: id, text, source title and type, images and time,
 * all read-only.
 */
package com.weldano.sunmobile.model.app.schoolmate;

import java.io.Serializable;
import java.util.List;

/**
 * 某人分享过的一条动态
 */
public class SchoolmateShareListEntity implements Serializable {

    private int shareId; // 动态ID
    private String content; // 动态描述
    private String title; // 来源标题
    /**
     * Uses the same D, C, Q and N codes as SchoolmateDynamicEntity, so one branch on the type can
     * serve both classes.
     */
    private String targetType; // 来源类型 D 原创 C 课程 Q 问题 N 笔记
    private List<String> shareImgList; // 图片
    private String createDate; // 发布时间

    public int getShareId() {
        return shareId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetType() {
        return targetType;
    }

    public List<String> getShareImgList() {
        return shareImgList;
    }

    public String getCreateDate() {
        return createDate;
    }
}
