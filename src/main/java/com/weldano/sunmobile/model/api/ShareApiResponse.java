/*
 * Result of sharing to the classmate circle, carrying the new share id.
 */
package com.weldano.sunmobile.model.api;

/**
 * 分享到同学圈的结果
 */
public class ShareApiResponse extends ApiResponse {
    private int shareId; // 分享 id

    public int getShareId() {
        return shareId;
    }
}
