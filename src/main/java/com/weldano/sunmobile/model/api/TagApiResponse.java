/*
 * Holds the collection tags; getTagList returns the stored TagEntity list reference directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.TagEntity;

import java.util.List;

/**
 * 收藏标签
 */
public class TagApiResponse extends ApiResponse {
    private List<TagEntity> tagList; // 标签列表

    public List<TagEntity> getTagList() {
        return tagList;
    }
}
