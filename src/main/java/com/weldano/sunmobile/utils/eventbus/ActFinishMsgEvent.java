package com.weldano.sunmobile.utils.eventbus;

/**
 * description:订单提交成功, 通知前面的商城页面关闭
 */

public class ActFinishMsgEvent {
}
