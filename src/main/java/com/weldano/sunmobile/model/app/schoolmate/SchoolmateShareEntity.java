/*
 * Holds the short summary of a post that a comment refers to: id, title and one picture, all
 * read-only.
 */
package com.weldano.sunmobile.model.app.schoolmate;

import java.io.Serializable;

/**
 * 被评论的动态的摘要
 */
public class SchoolmateShareEntity implements Serializable {

    private int shareId; // 动态ID
    private String shareTitle; // 动态标题
    private String shareImg; // 动态图片

    public int getShareId() {
        return shareId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImg() {
        return shareImg;
    }
}
