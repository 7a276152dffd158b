/*
 * A RadioGroup subclass with two pass-through constructors; it adds no behaviour beyond what
 * RadioGroup already provides.
 */
package com.weldano.sunmobile.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 适配屏幕的RadioGroup
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
