/*
 * Result callback: data plus optional extras, or an error code and message.
 */
package com.weldano.sunmobile.core;

/**
 * 业务层回调
 */
public interface IActionCallbackListener<T> {

    void onSuccess(T data, Object... extras);

    void onFailure(String errorCode, String errorMessage);
}
