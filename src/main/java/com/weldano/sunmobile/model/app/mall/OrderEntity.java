/*
 * Carries one points-mall order: its id, a status code and its goods list. Only the status can be
 * changed after the object is built.
 */
package com.weldano.sunmobile.model.app.mall;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 积分商城的订单
 */
public class OrderEntity implements Serializable {

    private int orderId; // 订单ID
    private int status; // 订单状态
    /**
     * getGoods returns this same list, so a caller's changes to it show up here.
     */
    private ArrayList<GoodsEntity> goods; // 订单中的商品

    public int getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<GoodsEntity> getGoods() {
        return goods;
    }
}
