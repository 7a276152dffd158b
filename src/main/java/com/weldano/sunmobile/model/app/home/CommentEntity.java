/*
 * Holds one comment with its author, text, time, likes and replies; every field has both a getter
 * and a setter. replyTotal is stored apart from replyList, so neither is computed from the other,
 * and both need updating when a reply is added locally.
 */
package com.weldano.sunmobile.model.app.home;

import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.model.app.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */
public class CommentEntity implements Serializable {

    private int commentId; // 评论ID
    private UserEntity userEntity; // 评论人
    private String content; // 评论内容
    private String createDate; // 评论时间
    /**
     * zanTotal and alreadyZan are independent fields. A like moves alreadyZan to 1 and zanTotal
     * from, say, 2 to 3 only if both setters are called.
     */
    private int zanTotal; // 点赞数量
    private int alreadyZan; // 是否已点赞 0 没有 1 已点赞
    private int replyTotal; // 回复数量
    private List<CommentReplyEntity> replyList; // 回复列表

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
