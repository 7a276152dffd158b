/*
 * Returns the id of the new collect record.
 */
package com.weldano.sunmobile.model.api;

/**
 * 收藏结果
 */
public class CollectApiResponse extends ApiResponse {
    private int collectId; // 收藏 id

    public int getCollectId() {
        return collectId;
    }
}
