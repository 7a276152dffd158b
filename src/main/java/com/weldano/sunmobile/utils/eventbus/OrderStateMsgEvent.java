package com.weldano.sunmobile.utils.eventbus;

/**
 * description:订单状态变了 (state 4 为某个商品已评价, 带上 goodsId)
 */

public class OrderStateMsgEvent {
    private int orderId;
    private int state;
    private int goodsId;

    public OrderStateMsgEvent(int orderId, int state) {
        this.orderId = orderId;
        this.state = state;
    }

    /**
     * For the comment screen: the goods just commented on, so the lists can mark it.
     */
    public OrderStateMsgEvent(int orderId, int state, int goodsId) {
        this.orderId = orderId;
        this.state = state;
        this.goodsId = goodsId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getState() {
        return state;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
