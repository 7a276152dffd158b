/*
 * Returns the id and the time string of a new comment or reply.
 */
package com.weldano.sunmobile.model.api;

/**
 * 发表评论或回复的结果
 */
public class CommentApiResponse extends ApiResponse {
    private int commentId; // 评论 (回复) id
    private String commentTime; // 评论时间

    public int getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
