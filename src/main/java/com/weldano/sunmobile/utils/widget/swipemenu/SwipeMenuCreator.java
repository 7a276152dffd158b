package com.weldano.sunmobile.utils.widget.swipemenu;

/**
 * 为每一行生成侧滑菜单
 */
public interface SwipeMenuCreator {
    /**
     * @param menu     该行的空菜单，向其中加入按钮
     * @param item     该行的数据（adapter.getItem(position)）
     * @param position 行号
     */
    void create(SwipeMenu menu, Object item, int position);
}
