/*
 * Delivers either a parsed response of type T or an error code and message.
 */
package com.weldano.sunmobile.api;

/**
 * 接口层回调
 */
public interface IApiCallbackListener<T> {

    void onSuccess(T response);

    void onFailure(String errorCode, String errorMessage);
}
