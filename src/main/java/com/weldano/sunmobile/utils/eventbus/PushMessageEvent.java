package com.weldano.sunmobile.utils.eventbus;

/**
 * description:收到推送消息, 通知首页显示未读标记
 */

public class PushMessageEvent {
}
