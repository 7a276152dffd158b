package com.weldano.sunmobile.utils.eventbus;

/**
 * description:通知首页我的提问未读消息数
 */

public class HomeAskMsgEvent {
}
