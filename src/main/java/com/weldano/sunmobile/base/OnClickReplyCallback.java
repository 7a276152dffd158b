/*
 * A callback that receives the hint text, list position, comment id, target user and CommentType
 * of a tapped comment or reply.
 */
package com.weldano.sunmobile.base;

import com.weldano.sunmobile.model.app.UserEntity;

/**
 * 点击评论或回复后, 把回复对象交给输入框
 */
public interface OnClickReplyCallback {

    void updateUI(String hint, int position, int commentId, UserEntity userEntity, CommentType commentType);
}
