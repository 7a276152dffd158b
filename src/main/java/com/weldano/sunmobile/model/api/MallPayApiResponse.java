/*
 * Result of paying with credits: the order code plus recommended goods, both read-only through
 * getters that return the stored references.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.GoodsEntity;

import java.util.List;

/**
 * 积分支付, 放进 Intent 传给支付成功页
 */
public class MallPayApiResponse extends ApiResponse {
    private String orderCode; // 订单号
    private List<GoodsEntity> recommendGoods; // 推荐商品

    public String getOrderCode() {
        return orderCode;
    }

    public List<GoodsEntity> getRecommendGoods() {
        return recommendGoods;
    }
}
