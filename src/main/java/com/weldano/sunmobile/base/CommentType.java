package com.weldano.sunmobile.base;

/**
 * 评论区点击的类型: 评论, 评论下的回复, 回复
 */
public enum CommentType {
    COMMENT, COMMENT_REPLY, REPLY
}
