package com.weldano.sunmobile.model.api;

/**
 * 发表话题, 回调只拿到整个对象
 */
public class GroupTopicApiResponse extends ApiResponse {
}
