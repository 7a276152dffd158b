/*
 * Holds the user's order list; getOrders returns the stored list reference directly, null if
 * absent.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.OrderEntity;

import java.util.List;

/**
 * 我的订单
 */
public class MallOrderListApiResponse extends ApiResponse {
    private List<OrderEntity> orders; // 订单列表

    public List<OrderEntity> getOrders() {
        return orders;
    }
}
