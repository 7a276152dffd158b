/*
 * Holds one order's details: numeric status, order code, order date string, total credits,
 * consignee and goods. Status alone has a setter, so the held order state can be changed in place
 * after the response arrives, while every other field stays read-only.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.model.app.mall.MallContacterEntity;

import java.util.List;

/**
 * 订单详情
 */
public class MallDetailApiResponse extends ApiResponse {
    private int status; // 订单状态
    private String orderCode; // 订单号
    private String orderDate; // 下单时间
    private int totalCredits; // 总积分
    private MallContacterEntity contacter; // 收货人
    private List<GoodsEntity> goods; // 商品列表

    public int getStatus() {
        return status;
    }

    /**
     * Only changes this object; nothing here sends the new status anywhere.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public int getTotalCredits() {
        return totalCredits;
    }

    public MallContacterEntity getContacter() {
        return contacter;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
