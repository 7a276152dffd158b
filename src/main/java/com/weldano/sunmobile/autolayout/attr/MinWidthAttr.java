/*
 * Applies a scaled minimum width to a view as an auto-layout attribute, and reads a view's minimum
 * width back. It defaults to the base width, and execute lets any exception from setMinimumWidth
 * propagate.
 */
package com.weldano.sunmobile.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinWidthAttr extends AutoAttr {

    public MinWidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 8192;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return true;
    }

    @Override
    protected void execute(View view, int val) {
        view.setMinimumWidth(val);

    }

    public static int getMinWidth(View view) {
        int minWidth = 0;
        // Before API 16 the value comes from the mMinWidth field by reflection; any failure
        // returns 0.
        if (Build.VERSION.SDK_INT >= 16) {
            minWidth = view.getMinimumWidth();
        } else {
            try {
                Field field = view.getClass().getField("mMinWidth");
                field.setAccessible(true);
                minWidth = (Integer) field.get(view);
            } catch (Exception ignore) {
            }
        }
        return minWidth;
    }

    /**
     * Flag 1 passes attrVal's constant as the base width, flag 2 as the base height, flag 3 as
     * neither; any other flag returns null.
     */
    public static MinWidthAttr generate(int pxVal, int baseFlag) {
        MinWidthAttr attr = null;
        switch (baseFlag) {
            case 1:
                attr = new MinWidthAttr(pxVal, 8192, 0);
                break;
            case 2:
                attr = new MinWidthAttr(pxVal, 0, 8192);
                break;
            case 3:
                attr = new MinWidthAttr(pxVal, 0, 0);
                break;
        }
        return attr;
    }
}
