/*
 * Holds a tag's numeric ID and display name; both are set once by the constructor, since the class
 * has no setters.
 */
package com.weldano.sunmobile.model.app;

import java.io.Serializable;

/**
 * 标签
 */
public class TagEntity implements Serializable {

    private int tagId; // 标签ID
    private String tagName; // 标签名称

    public TagEntity(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
