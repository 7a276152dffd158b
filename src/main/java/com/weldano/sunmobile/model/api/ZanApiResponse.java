package com.weldano.sunmobile.model.api;

/**
 * 点赞 / 取消点赞
 */
public class ZanApiResponse extends ApiResponse {
    private int zanId; // 点赞 id, 小于 0 表示失败

    public int getZanId() {
        return zanId;
    }
}
