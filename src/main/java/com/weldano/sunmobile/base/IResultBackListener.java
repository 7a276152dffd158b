/*
 * A one-method callback that passes an int index back to the listener.
 */
package com.weldano.sunmobile.base;

/**
 * 列表项操作结果回传
 */
public interface IResultBackListener {

    void resultBack(int index);
}
