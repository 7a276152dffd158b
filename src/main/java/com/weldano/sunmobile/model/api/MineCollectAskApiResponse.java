package com.weldano.sunmobile.model.api;

/**
 * 收藏的问题, 以类对象交给 getMineCollectList
 */
public class MineCollectAskApiResponse extends ApiResponse {
}
