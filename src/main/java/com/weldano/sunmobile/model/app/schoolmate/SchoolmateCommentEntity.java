/*
 * Holds one comment the user made in the classmate circle: its text, its time and a summary of the
 * post it was made on.
 */
package com.weldano.sunmobile.model.app.schoolmate;

import java.io.Serializable;

/**
 * 我在同学圈的评论
 */
public class SchoolmateCommentEntity implements Serializable {

    private String commentContent; // 评论内容
    private String createDate; // 评论时间
    /**
     * The nested SchoolmateShareEntity supplies the commented post's id, title and picture.
     */
    private SchoolmateShareEntity shareEntity; // 被评论的动态

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public SchoolmateShareEntity getShareEntity() {
        return shareEntity;
    }
}
