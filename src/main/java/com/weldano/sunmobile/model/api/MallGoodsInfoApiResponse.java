/*
 * Holds one goods item and whether the user follows it, where isAttention is 1 for yes and 0 for
 * no.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.GoodsEntity;

/**
 * 商品详情
 */
public class MallGoodsInfoApiResponse extends ApiResponse {
    private GoodsEntity goods; // 商品
    private int isAttention; // 是否已关注 1 是 0 否

    public GoodsEntity getGoods() {
        return goods;
    }

    public int getIsAttention() {
        return isAttention;
    }
}
