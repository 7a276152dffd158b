/*
 * Carries the comments on a live playback; the getter returns the stored list.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LiveCommentEntity;

import java.util.List;

/**
 * 直播回放评论列表
 */
public class LiveCommentListApiResponse extends ApiResponse {
    private List<LiveCommentEntity> commentList; // 评论列表

    public List<LiveCommentEntity> getCommentList() {
        return commentList;
    }
}
