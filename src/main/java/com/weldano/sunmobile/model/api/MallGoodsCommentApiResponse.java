/*
 * Holds the reviews left on goods; getGoodsComments returns the stored list reference, which stays
 * null if never filled.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mall.GoodsCommentsEntity;

import java.util.List;

/**
 * 商品评价列表
 */
public class MallGoodsCommentApiResponse extends ApiResponse {
    private List<GoodsCommentsEntity> goodsComments; // 评价列表

    public List<GoodsCommentsEntity> getGoodsComments() {
        return goodsComments;
    }
}
