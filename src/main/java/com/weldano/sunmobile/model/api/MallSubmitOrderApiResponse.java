/*
 * Result of submitting an order, carrying only the new order id.
 */
package com.weldano.sunmobile.model.api;

/**
 * 提交订单
 */
public class MallSubmitOrderApiResponse extends ApiResponse {
    private int orderId; // 订单 id

    public int getOrderId() {
        return orderId;
    }
}
