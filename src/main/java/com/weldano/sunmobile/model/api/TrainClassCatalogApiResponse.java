package com.weldano.sunmobile.model.api;

/**
 * 目录下的培训班, 回调只拿到整个对象
 */
public class TrainClassCatalogApiResponse extends ApiResponse {
}
