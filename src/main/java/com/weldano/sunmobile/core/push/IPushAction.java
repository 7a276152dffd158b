package com.weldano.sunmobile.core.push;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * Description：消息推送接口
 */
public interface IPushAction {

    /**
     * 消息中心列表
     *
     * @param listener
     */
    void getPushList(IApiCallbackListener listener);

    /**
     * 某一分组的消息列表
     *
     * @param module   消息分组
     * @param listener
     */
    void getPushGroupList(String module, IApiCallbackListener listener);

    /**
     * 标记消息已读
     *
     * @param messageId
     * @param messageType
     * @param listener
     */
    void readMessage(int messageId, String messageType, IApiCallbackListener listener);
}
