package com.weldano.sunmobile.base;

import android.view.View;

/**
 * 页面的初始化流程: 先初始化控件, 再加载数据, 点击统一交给 onWidgetClick
 */
public interface IBaseViewListener {

    void initWidget();

    void initData();

    void onWidgetClick(View view);
}
