package com.weldano.sunmobile.api.push;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * 消息推送接口
 */
public interface IPushApi {

    /**
     * 消息中心列表
     */
    void getPushList(String token, IApiCallbackListener listener);

    /**
     * 某一分组的消息列表
     *
     * @param messageGroup 消息分组
     */
    void getPushGroupList(String token, String messageGroup, IApiCallbackListener listener);

    /**
     * 标记消息已读
     */
    void readMessage(String token, int messageId, String messageType, IApiCallbackListener listener);
}
