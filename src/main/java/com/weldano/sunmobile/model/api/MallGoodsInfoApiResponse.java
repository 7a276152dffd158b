package com.weldano.sunmobile.model.api;

/**
 * 商品详情, 回调只拿到整个对象
 */
public class MallGoodsInfoApiResponse extends ApiResponse {
}
