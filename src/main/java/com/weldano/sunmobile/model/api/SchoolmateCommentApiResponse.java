/*
 * Holds comments others made on the user's posts; getCommentList returns the stored list
 * reference, null if absent.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.schoolmate.SchoolmateCommentEntity;

import java.util.List;

/**
 * 评论我的
 */
public class SchoolmateCommentApiResponse extends ApiResponse {
    private List<SchoolmateCommentEntity> commentList; // 评论列表

    public List<SchoolmateCommentEntity> getCommentList() {
        return commentList;
    }
}
