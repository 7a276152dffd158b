/*
 * Holds the goods currently in the shopping cart; getGoodsList returns the stored list reference
 * directly.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.GoodsEntity;

import java.util.List;

/**
 * 购物车
 */
public class MallCartApiResponse extends ApiResponse {
    private List<GoodsEntity> goodsList; // 购物车中的商品

    public List<GoodsEntity> getGoodsList() {
        return goodsList;
    }
}
