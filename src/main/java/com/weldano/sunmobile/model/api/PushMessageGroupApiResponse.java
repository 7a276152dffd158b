/*
 * Holds the messages of one kind grouped by date; getMessageGroupList returns the stored group
 * list directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.push.PushMessageGroupEntity;

import java.util.List;

/**
 * 某类消息, 按日期分组
 */
public class PushMessageGroupApiResponse extends ApiResponse {
    private List<PushMessageGroupEntity> messageGroupList; // 分组列表

    public List<PushMessageGroupEntity> getMessageGroupList() {
        return messageGroupList;
    }
}
