/*
 * Holds the message centre overview, one entry per message kind, returned by reference from
 * getMessageList.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.push.PushMessageEntity;

import java.util.List;

/**
 * 消息中心
 */
public class PushMessageApiResponse extends ApiResponse {
    private List<PushMessageEntity> messageList; // 各类消息

    public List<PushMessageEntity> getMessageList() {
        return messageList;
    }
}
