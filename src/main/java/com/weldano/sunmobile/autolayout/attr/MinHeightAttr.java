/*
 * Applies a scaled minimum height to a view as one of the auto-layout attributes, and reads a
 * view's minimum height back. generate turns a base flag into constructor arguments. Flag 1 passes
 * the same constant that attrVal returns as the base width, flag 2 passes it as the base height,
 * and flag 3 passes it as neither. Any other flag returns null.
 */
package com.weldano.sunmobile.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightAttr extends AutoAttr {

    public MinHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected int attrVal() {
        return 32768;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }

    @Override
    protected void execute(View view, int val) {
        try {
            view.setMinimumHeight(val);
        } catch (Exception e) {
        }

    }

    public static MinHeightAttr generate(int pxVal, int baseFlag) {
        MinHeightAttr attr = null;
        switch (baseFlag) {
            case 1:
                attr = new MinHeightAttr(pxVal, 32768, 0);
                break;
            case 2:
                attr = new MinHeightAttr(pxVal, 0, 32768);
                break;
            case 3:
                attr = new MinHeightAttr(pxVal, 0, 0);
                break;
        }
        return attr;
    }

    public static int getMinHeight(View view) {
        int minHeight = 0;
        // API 16 and up has a getter; older versions read the mMinHeight field by reflection, and
        // any failure there returns 0.
        if (Build.VERSION.SDK_INT >= 16) {
            minHeight = view.getMinimumHeight();
        } else {
            try {
                Field field = view.getClass().getField("mMinHeight");
                field.setAccessible(true);
                minHeight = (Integer) field.get(view);
            } catch (Exception ignore) {
            }
        }
        return minHeight;
    }
}
