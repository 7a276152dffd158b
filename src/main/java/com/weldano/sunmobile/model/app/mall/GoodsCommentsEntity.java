/*
 * Read-only product review holding the reviewer, review date and review text, each as a string,
 * with no numeric IDs.
 */
package com.weldano.sunmobile.model.app.mall;

import java.io.Serializable;

/**
 * 商品评价
 */
public class GoodsCommentsEntity implements Serializable {

    private String reviewers; // 评价人
    private String commentDate; // 评价时间
    private String content; // 评价内容

    public String getReviewers() {
        return reviewers;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getContent() {
        return content;
    }
}
