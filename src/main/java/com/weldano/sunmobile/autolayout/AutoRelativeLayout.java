/*
 * A RelativeLayout subclass whose two constructors hand their arguments straight to
 * RelativeLayout, adding no layout behaviour of its own.
 */
package com.weldano.sunmobile.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 适配屏幕的RelativeLayout
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
