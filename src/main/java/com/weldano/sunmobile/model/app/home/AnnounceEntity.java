/*
 * Holds one announcement: title, icon, edit time, the address of its content, and its like,
 * comment and read state. zanTotal, commentTotal, alreadyZan and alreadyRead each have a setter,
 * so they can be changed in place. The ID, title, icon, date and address are read-only.
 */
package com.weldano.sunmobile.model.app.home;

import java.io.Serializable;

/**
 * 公告
 */
public class AnnounceEntity implements Serializable {

    private int announceId; // 公告ID
    private String title; // 标题
    private String icon; // 图标
    private String modifiedDate; // 修改时间
    /**
     * The announcement body is not held in this object, just its address, which has to be loaded
     * to show the text.
     */
    private String announceUrl; // 公告内容地址
    private int zanTotal; // 点赞数量
    private int commentTotal; // 评论数量
    private int alreadyZan; // 是否已点赞 0 没有 1 已点赞
    private int alreadyRead; // 是否已读 0 未读 1 已读

    public int getAnnounceId() {
        return announceId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getAnnounceUrl() {
        return announceUrl;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getAlreadyRead() {
        return alreadyRead;
    }

    public void setAlreadyRead(int alreadyRead) {
        this.alreadyRead = alreadyRead;
    }
}
