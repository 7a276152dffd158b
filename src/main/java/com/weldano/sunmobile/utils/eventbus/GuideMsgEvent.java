package com.weldano.sunmobile.utils.eventbus;

/**
 * description:引导页点了进入, 通知引导页关闭
 */

public class GuideMsgEvent {
}
