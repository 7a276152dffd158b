/*
 * Holds one pushed message, which also serves as a category row in the message center showing the
 * latest title, time and unread count.
 */
package com.weldano.sunmobile.model.app.push;

import java.io.Serializable;

/**
 * 推送消息 (也是消息中心里的一类消息)
 */
public class PushMessageEntity implements Serializable {

    private int messageId; // 消息ID
    private String title; // 标题
    private String messageGroup; // 消息分类
    private String createTime; // 时间
    /**
     * There is no setter, so showing a changed unread count takes a new object.
     */
    private int messageTotal; // 未读数量

    public int getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageGroup() {
        return messageGroup;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMessageTotal() {
        return messageTotal;
    }
}
