package com.weldano.sunmobile.utils.widget.ptr.indicator;

/**
 * 记录头部下拉的位置
 */
public class PtrIndicator {
    /**
     * Pulled distance in px: 0 when the header is hidden, the header height when it shows fully.
     */
    private int mCurrentPos;
    private int mHeaderHeight;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    /**
     * Pulled distance as a share of the header height: 0 at rest, 1 when the header shows fully,
     * more when pulled further. A header not measured yet gives 0.
     */
    public float getCurrentPercent() {
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }

    /**
     * 松手即可刷新：整个头部已经拉出来
     */
    public boolean isOverOffsetToRefresh() {
        return mHeaderHeight > 0 && mCurrentPos >= mHeaderHeight;
    }
}
