package com.weldano.sunmobile.model.api;

/**
 * 群组公告和话题列表, 回调只拿到整个对象
 */
public class GroupDetailApiResponse extends ApiResponse {
}
