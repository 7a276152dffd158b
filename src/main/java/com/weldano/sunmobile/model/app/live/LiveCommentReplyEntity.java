package com.weldano.sunmobile.model.app.live;

import com.weldano.sunmobile.model.app.CommentReplyEntity;

/**
 * 直播回放评论的回复 (字段和其他评论的回复相同)
 */
public class LiveCommentReplyEntity extends CommentReplyEntity {
}
