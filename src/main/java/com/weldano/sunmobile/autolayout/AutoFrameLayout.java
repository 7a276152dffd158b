/*
 * A FrameLayout subclass whose two constructors only pass their arguments to FrameLayout, so it
 * adds no behaviour of its own.
 */
package com.weldano.sunmobile.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 适配屏幕的FrameLayout
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
