/*
 * Carries one search string, fixed at construction. It is stored unchanged, so null or blank text
 * passes through.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:搜索页输入了关键字, 通知各列表按它搜索
 */

public class MainSearchMsgEvent {
    private String searchContent;

    public MainSearchMsgEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
