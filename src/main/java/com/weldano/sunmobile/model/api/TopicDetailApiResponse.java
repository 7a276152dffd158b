/*
 * Holds a topic with its author, images, date and comments, plus like and comment counters. Only
 * alreadyZan, zanTotal and commentTotal have setters, so those three can be changed in place after
 * a like or a new comment, while content, images and the comment list stay read-only.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.home.CommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情和评论
 */
public class TopicDetailApiResponse extends ApiResponse {
    private int topicId; // 话题 id
    private String topicContent; // 内容
    /**
     * Declared as ArrayList rather than List, so the getter hands callers the concrete ArrayList
     * type.
     */
    private ArrayList<String> topicImgList; // 图片地址
    private String modifiedDate; // 发表时间
    private UserEntity userEntity; // 发帖人
    private int isAuthor; // 是否作者 1 是 0 不是
    private int alreadyZan; // 是否已点赞 1 是 0 不是
    private int zanTotal; // 点赞数
    private int commentTotal; // 评论数
    private List<CommentEntity> commentList; // 评论列表

    public int getTopicId() {
        return topicId;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public ArrayList<String> getTopicImgList() {
        return topicImgList;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    /**
     * Kept apart from alreadyZan; change both together, e.g. 3 becomes 4 when alreadyZan goes from
     * 0 to 1.
     */
    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public List<CommentEntity> getCommentList() {
        return commentList;
    }
}
