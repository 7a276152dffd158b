/*
 * Tells whether a TypedValue is a dimension in raw pixels by shifting and masking the unit bits
 * out of its packed data; null gives false.
 */
package com.weldano.sunmobile.autolayout.utils;

import android.util.TypedValue;

public class DimenUtils {

    private static int getComplexUnit(int data) {
        return data >> TypedValue.COMPLEX_UNIT_SHIFT & TypedValue.COMPLEX_UNIT_MASK;
    }

    public static boolean isPxVal(TypedValue value) {
        return value != null && value.type == TypedValue.TYPE_DIMENSION && getComplexUnit(value.data) == TypedValue.COMPLEX_UNIT_PX;
    }


}
