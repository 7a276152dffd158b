package com.weldano.sunmobile.utils.eventbus;

/**
 * description:回答或追问后, 通知问题详情刷新
 */

public class AskInfoRefreshMsgEvent {
}
