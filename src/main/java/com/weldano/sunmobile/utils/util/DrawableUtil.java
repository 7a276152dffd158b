/*
 * Places a drawable resource on one side of a TextView as a compound drawable, and optionally sets
 * the gap between the drawable and the text. The drawable takes either an explicit size or its own
 * minimum size. Both overloads follow the same steps: load the resource, set the bounds, choose
 * the slot from the gravity, then apply the padding. Each matching call passes all four sides to
 * setCompoundDrawables, so the other three sides are cleared.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * description:图标工具
 */

public class DrawableUtil {
    /**
     * 显示图标
     *
     * @param context
     * @param tv         显示图标的控件
     * @param resourceId 图标资源ID
     * @param width      图标宽
     * @param height     图标高
     * @param gravity    图标位置 Gravity.LEFT 左，Gravity.TOP 上，Gravity.RIGHT 右，Gravity.BOTTOM下
     */
    public static void setControlsDrawable(Context context, TextView tv, int resourceId, int width,
                                           int height, int gravity, int drawablePadding) {
        // Width and height are passed straight to setBounds as pixels, with no density conversion
        // here.
        Drawable drawable = context.getResources().getDrawable(resourceId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, width, height);
        // Only the four exact Gravity constants match. Any other value, including combined flags
        // such as Gravity.LEFT | Gravity.CENTER_VERTICAL, leaves the TextView's drawables
        // unchanged, while the padding below is still applied.
        switch (gravity) {
            case Gravity.LEFT:
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.TOP:
                tv.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                tv.setCompoundDrawables(null, null, null, drawable);
                break;
        }
        // A zero or negative padding keeps whatever padding the TextView already had instead of
        // resetting it to 0.
        if (drawablePadding > 0) {
            tv.setCompoundDrawablePadding(drawablePadding);
        }
    }

    /**
     * 显示图标
     *
     * @param context
     * @param tv         显示图标的控件
     * @param resourceId 图标资源ID
     * @param gravity    图标位置 Gravity.LEFT 左，Gravity.TOP 上，Gravity.RIGHT 右，Gravity.BOTTOM下
     */
    public static void setControlsDrawable(Context context, TextView tv, int resourceId, int gravity, int drawablePadding) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (gravity) {
            case Gravity.LEFT:
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.TOP:
                tv.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                tv.setCompoundDrawables(null, null, null, drawable);
                break;
        }

        if (drawablePadding > 0) {
            tv.setCompoundDrawablePadding(drawablePadding);
        }
    }
}
