/*
 * Converts dp to pixels and reads the screen width from the context's display metrics.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;

/**
 * description: 尺寸转换
 */
public class DisplayUtil {

    /**
     * dp 转 px (四舍五入)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values: 3 dp at density 1.5 is 4.5, which
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度 px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
