package com.weldano.sunmobile.utils.widget.ptr;

import com.weldano.sunmobile.utils.widget.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新各阶段的界面回调
 */
public interface PtrUIHandler {

    /**
     * 头部回到顶部，一切复位
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * 开始下拉
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * 开始刷新
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * 刷新完成
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * 头部位置变化；status 为 PtrFrameLayout.PTR_STATUS_* 之一
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
