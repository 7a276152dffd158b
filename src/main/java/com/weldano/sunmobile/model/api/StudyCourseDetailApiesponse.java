package com.weldano.sunmobile.model.api;

/**
 * 课程详情, 回调只拿到整个对象
 */
public class StudyCourseDetailApiesponse extends ApiResponse {
}
