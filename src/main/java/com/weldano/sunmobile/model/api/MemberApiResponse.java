package com.weldano.sunmobile.model.api;

/**
 * 群成员列表, 回调只拿到整个对象
 */
public class MemberApiResponse extends ApiResponse {
}
