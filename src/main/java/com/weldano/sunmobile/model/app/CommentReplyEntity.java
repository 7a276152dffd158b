/*
 * Holds one reply to a comment: who replied, to whom, what and when, and whether it is the
 * viewer's own. It is Serializable, so instances can pass through Java serialization. Most fields
 * have setters so an instance can be filled in code, but replyUserId has only a getter and
 * beReplyUserId only a setter.
 */
package com.weldano.sunmobile.model.app;

import java.io.Serializable;

/**
 * 评论的回复
 */
public class CommentReplyEntity implements Serializable {

    private int replyId; // 回复ID
    private int replyUserId; // 回复人ID
    private String replyUserName; // 回复人名称
    private String replyContent; // 回复内容
    private String createDate; // 回复时间
    private int isAuthor; // 是否是自己的回复 0 不是 1 是
    private int beReplyUserId; // 被回复人ID
    private String beReplyUserName; // 被回复人名称

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Named isIsAuthor yet returns the int flag, 1 for an own reply and 0 otherwise, so compare
     * with 1 rather than treat it as a boolean.
     */
    public int isIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setBeReplyUserId(int beReplyUserId) {
        this.beReplyUserId = beReplyUserId;
    }

    public String getBeReplyUserName() {
        return beReplyUserName;
    }

    public void setBeReplyUserName(String beReplyUserName) {
        this.beReplyUserName = beReplyUserName;
    }
}
