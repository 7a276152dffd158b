/*
 * Holds the confirmation data for an exchange: order id, a flag telling whether a consignee
 * exists, the consignee and the goods. orderId and isContacters have setters and can be changed in
 * place; the consignee and goods stay read-only.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.model.app.mall.MallContacterEntity;

import java.util.List;

/**
 * 兑换确认信息, 放进 Intent 传给确认订单页
 */
public class MallOrderDetailApiResponse extends ApiResponse {
    private int orderId; // 订单 id
    private int isContacters; // 是否已有收货人 1 有 0 没有
    private MallContacterEntity contacter; // 收货人
    private List<GoodsEntity> goods; // 商品列表

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getIsContacters() {
        return isContacters;
    }

    /**
     * Keep to the 1 or 0 values this flag uses, since 1 means a consignee exists.
     */
    public void setIsContacters(int isContacters) {
        this.isContacters = isContacters;
    }

    public MallContacterEntity getContacter() {
        return contacter;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
