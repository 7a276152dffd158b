/*
 * Holds one message inside a message category: id, type, title, body and time, all read-only.
 */
package com.weldano.sunmobile.model.app.push;

import java.io.Serializable;

/**
 * 一类消息中的一条消息
 */
public class MessageGroupEntity implements Serializable {

    /**
     * The same id also serves as the id of the record the message opens, so it must match whatever
     * messageType leads to.
     */
    private int messageId; // 消息ID (也是跳转目标的ID)
    private String messageType; // 消息类型, 决定点击后去哪里
    private String title; // 标题
    private String messageContent; // 内容
    private String createTime; // 时间

    public int getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
