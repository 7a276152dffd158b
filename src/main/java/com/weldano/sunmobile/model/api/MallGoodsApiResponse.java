/*
 * Holds a list of goods for display; getGoods returns the stored list reference directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.GoodsEntity;

import java.util.List;

/**
 * 商品列表
 */
public class MallGoodsApiResponse extends ApiResponse {
    private List<GoodsEntity> goods; // 商品列表

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
