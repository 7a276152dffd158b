/*
 * A one-method tap callback; BaseActivityWithTop keeps one per top bar button and calls it when
 * that button is tapped.
 */
package com.weldano.sunmobile.base;

/**
 * 标题栏按钮点击
 */
public interface ITopClickListener {

    void onTopClickListener();
}
