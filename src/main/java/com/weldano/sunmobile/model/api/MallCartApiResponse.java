package com.weldano.sunmobile.model.api;

/**
 * 购物车, 回调只拿到整个对象
 */
public class MallCartApiResponse extends ApiResponse {
}
