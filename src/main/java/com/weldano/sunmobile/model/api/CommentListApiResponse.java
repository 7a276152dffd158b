/*
 * Carries a list of comments, returned as stored without copying.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.home.CommentEntity;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListApiResponse extends ApiResponse {
    private List<CommentEntity> commentList; // 评论列表

    public List<CommentEntity> getCommentList() {
        return commentList;
    }
}
