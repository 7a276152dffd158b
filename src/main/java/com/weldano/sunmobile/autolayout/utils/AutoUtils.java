package com.weldano.sunmobile.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 按屏幕尺寸换算设计稿上的像素值
 */
public class AutoUtils {
    /**
     * 设计稿宽高(px)
     */
    public static final int DESIGN_WIDTH = 720;
    public static final int DESIGN_HEIGHT = 1280;

    /**
     * Scales a design-width px value to this screen's width, e.g. 360 on a 1080 px wide screen
     * gives 540.
     */
    public static int getPercentWidthSize(int val) {
        return scale(val, getDisplayMetrics().widthPixels, DESIGN_WIDTH);
    }

    /**
     * Scales a design-height px value to this screen's height.
     */
    public static int getPercentHeightSize(int val) {
        return scale(val, getDisplayMetrics().heightPixels, DESIGN_HEIGHT);
    }

    private static int scale(int val, int screen, int design) {
        return (int) ((long) val * screen / design);
    }

    private static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
