package com.weldano.sunmobile.autolayout.attr;

import android.view.View;

import com.weldano.sunmobile.autolayout.utils.AutoUtils;

/**
 * 一个按屏幕换算的尺寸属性；子类给出属性标志和怎样设到View上
 */
public abstract class AutoAttr {
    protected int pxVal;
    protected int baseWidth;
    protected int baseHeight;

    /**
     * baseWidth or baseHeight holding this attr's flag (attrVal) makes it scale by the screen
     * width or height; neither uses defaultBaseWidth().
     */
    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    /**
     * 换算后设到view上
     */
    public void apply(View view) {
        boolean byWidth;
        if ((baseWidth & attrVal()) != 0) {
            byWidth = true;
        } else if ((baseHeight & attrVal()) != 0) {
            byWidth = false;
        } else {
            byWidth = defaultBaseWidth();
        }
        int val = byWidth ? AutoUtils.getPercentWidthSize(pxVal) : AutoUtils.getPercentHeightSize(pxVal);
        // A positive design value never shrinks to 0 px.
        if (pxVal > 0) {
            val = Math.max(val, 1);
        }
        execute(view, val);
    }

    protected abstract int attrVal();

    protected abstract boolean defaultBaseWidth();

    protected abstract void execute(View view, int val);
}
