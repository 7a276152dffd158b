package com.weldano.sunmobile.model.api;

/**
 * 培训班签到, 回调只拿到整个对象
 */
public class TrainClassSignApiResponse extends ApiResponse {
}
