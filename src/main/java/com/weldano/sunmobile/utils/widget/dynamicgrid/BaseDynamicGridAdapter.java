/*
 * Grid adapter that keeps its own copy of the items and a column count. DynamicGridView reads the
 * column count when the adapter is set, and calls reorderItems during a drag. Each reorder moves
 * one item in the copy and refreshes the grid.
 */
package com.weldano.sunmobile.utils.widget.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * DynamicGridView 的适配器：持有数据的副本，拖动时在副本中移动条目
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final List<Object> mItems = new ArrayList<>();
    private final int mColumnCount;

    /**
     * @param context     上下文
     * @param items       数据，复制一份保存
     * @param columnCount 列数
     */
    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        mColumnCount = columnCount;
        // A null list leaves the adapter empty.
        if (items != null) {
            mItems.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item's id changes when it is reordered.
        return position;
    }

    int getColumnCount() {
        return mColumnCount;
    }

    /**
     * 把 originalPosition 的条目移到 newPosition，其余条目依次挪动
     */
    void reorderItems(int originalPosition, int newPosition) {
        // A target outside the list is ignored and nothing is refreshed.
        if (newPosition < 0 || newPosition >= mItems.size()) {
            return;
        }
        // remove shifts the later items up before add inserts. For example, moving 0 to 2 in [A,
        // B, C, D] gives [B, C, A, D].
        mItems.add(newPosition, mItems.remove(originalPosition));
        notifyDataSetChanged();
    }
}
