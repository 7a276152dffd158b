/*
 * Holds one post in the classmate circle: the poster, text, images and time, the source it shares
 * with that source's access flags, and the like and comment state. targetType tells which kind of
 * source targetId and title refer to. The like count, like flag, like id, liker list, comment
 * count and reply list have setters, so the object can be updated in place after a like or a
 * comment. Every other field is read-only.
 */
package com.weldano.sunmobile.model.app.schoolmate;

import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.model.app.UserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同学圈的一条动态
 */
public class SchoolmateDynamicEntity implements Serializable {

    private int shareId; // 动态ID
    private UserEntity userEntity; // 发布人
    private String content; // 动态描述
    private String createDate; // 发布时间
    /**
     * For D the post is original, while C, Q and N point targetId at a course, question or note.
     */
    private String targetType; // 来源类型 D 原创 C 课程 Q 问题 N 笔记
    private int targetId; // 来源ID
    private String title; // 来源标题
    private String activityType; // 课程类型 ONLINE 线上 其他 线下培训班
    private String enrollStatus; // 培训班报名状态 ENROLLED 已报名
    /**
     * An unset int reads 0. So a missing isAllowLearn reads as not allowed and a missing isPublic
     * as not public, while a missing isDelete reads as not deleted.
     */
    private int isAllowLearn; // 来源是否允许学习 0 不允许
    private int isDelete; // 来源是否已删除 1 已删除
    private int isPublic; // 来源是否公开 0 不公开
    private int isAuthor; // 是否是自己发布的 0 不是 1 是
    /**
     * getShareImgList returns this list itself, so changes made by a caller show up here.
     */
    private ArrayList<String> shareImgList; // 图片
    private int commentTotal; // 评论数量
    private int zanTotal; // 点赞数量
    private int alreadyZan; // 是否已点赞 0 没有 1 已点赞
    /**
     * zanId has only a setter in this class.
     */
    private int zanId; // 点赞ID
    private ArrayList<UserEntity> zanList; // 点赞的人
    private List<CommentReplyEntity> replyList; // 评论列表

    public int getShareId() {
        return shareId;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public int getIsAllowLearn() {
        return isAllowLearn;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsPublic() {
        return isPublic;
    }

    /**
     * This getter is named like a boolean yet returns the raw int, so callers compare it with 1.
     */
    public int isIsAuthor() {
        return isAuthor;
    }

    public ArrayList<String> getShareImgList() {
        return shareImgList;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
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

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public ArrayList<UserEntity> getZanList() {
        return zanList;
    }

    public void setZanList(ArrayList<UserEntity> zanList) {
        this.zanList = zanList;
    }

    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
