/*
 * Holds a category id and a category name as one message object. Both are set once by the
 * constructor and are only read afterwards, because the class has no setters.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:提问时选好了问题分类
 */

public class AskCatalogMsgEvent {
    private int catalogId;
    private String catalogName;

    public AskCatalogMsgEvent(int catalogId, String catalogName) {
        this.catalogId = catalogId;
        this.catalogName = catalogName;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }
}
