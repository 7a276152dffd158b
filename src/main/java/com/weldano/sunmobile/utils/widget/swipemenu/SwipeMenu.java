/*
 * Keeps one row's swipe-menu buttons in a list in the order added; addMenuItem can swap in a
 * background first, and getMenuItems returns the live list itself.
 */
package com.weldano.sunmobile.utils.widget.swipemenu;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，按加入顺序从左到右排列按钮
 */
public class SwipeMenu {
    private List<SwipeMenuItem> mItems = new ArrayList<>();

    /**
     * 加入按钮，background 不为空时作为按钮背景（替换 setBackground 设过的）
     */
    public void addMenuItem(SwipeMenuItem item, Drawable background) {
        if (background != null) {
            item.setBackground(background);
        }
        // Duplicates are not checked, so adding the same item twice puts it in the list twice.
        mItems.add(item);
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
