package com.weldano.sunmobile.utils.eventbus;

/**
 * description:提问成功, 通知问题列表刷新
 */

public class AskSaveMsgEvent {
}
