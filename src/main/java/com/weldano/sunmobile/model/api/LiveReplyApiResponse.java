/*
 * Wraps the further replies under one live comment; getReplyList returns the stored list reference
 * without copying.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.live.LiveCommentReplyEntity;

import java.util.List;

/**
 * 评论的更多回复
 */
public class LiveReplyApiResponse extends ApiResponse {
    private List<LiveCommentReplyEntity> replyList; // 回复列表

    public List<LiveCommentReplyEntity> getReplyList() {
        return replyList;
    }
}
