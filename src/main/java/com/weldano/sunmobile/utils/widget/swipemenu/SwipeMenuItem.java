/*
 * Holds how one swipe-menu button looks: width, title, title size and colour, and a background.
 * Only the resource-id form of setBackground uses the stored Context, to load a Drawable. Every
 * other field is stored and read back unchanged, and stays zero or null until set.
 */
package com.weldano.sunmobile.utils.widget.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 侧滑菜单中的一个按钮：宽度、标题、字号、字色和背景
 */
public class SwipeMenuItem {
    private Context mContext;
    private int width;
    private String title;
    /** 字号，单位 sp */
    private int titleSize;
    private int titleColor;
    private Drawable background;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /**
     * @param width 按钮宽度，单位像素
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * @param resId 背景图片资源
     */
    public void setBackground(int resId) {
        // The drawable is loaded at this call from the constructor's Context, and it replaces any
        // background set before by either overload.
        this.background = ContextCompat.getDrawable(mContext, resId);
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }
}
