/*
 * Holds one topic in a group: author, text, edit time, images, and like and comment counts.
 * zanTotal and alreadyZan have setters, so a like can be applied locally. The other fields,
 * commentTotal included, are read-only.
 */
package com.weldano.sunmobile.model.app.group;

import com.weldano.sunmobile.model.app.UserEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群里的一个话题
 */
public class TopicListEntity implements Serializable {

    private int topicId; // 话题ID
    private UserEntity userEntity; // 发布人
    private String topicContent; // 内容
    /**
     * Kept as text, so any date arithmetic first has to parse it with the pattern noted here.
     */
    private String modifiedDate; // 修改时间 (yyyy-MM-dd HH:mm:ss)
    private ArrayList<String> topicImgList; // 图片
    private int zanTotal; // 点赞数量
    /**
     * Set apart from zanTotal, so a local like must update both. For example, alreadyZan goes from
     * 0 to 1 and zanTotal from 4 to 5.
     */
    private int alreadyZan; // 是否已点赞 0 没有 1 已点赞
    private int commentTotal; // 评论数量

    public int getTopicId() {
        return topicId;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public ArrayList<String> getTopicImgList() {
        return topicImgList;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getCommentTotal() {
        return commentTotal;
    }
}
