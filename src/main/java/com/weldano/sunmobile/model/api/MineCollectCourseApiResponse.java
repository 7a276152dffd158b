package com.weldano.sunmobile.model.api;

/**
 * 收藏的课程, 以类对象交给 getMineCollectList
 */
public class MineCollectCourseApiResponse extends ApiResponse {
}
