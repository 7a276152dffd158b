/*
 * Adapter over a flat row list in which String rows are group titles and all other rows are
 * entities; setRows replaces the rows and refreshes the list. getView builds the two row kinds
 * through the subclass's title and item factories. It stores the TextView or ViewHolder in the
 * row's tag, so recycled rows are rebound without creating new views. IndexableStickyListView uses
 * getTitleOf and getPositionOfTitle to find a row's group title and a title's row.
 */
package com.weldano.sunmobile.utils.widget.indexablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * IndexableStickyListView 的适配器：行分为分组标题和条目两种，由 IndexableStickyListView.bindDatas 填充
 */
public abstract class IndexableAdapter<T extends IndexEntity> extends BaseAdapter {
    /**
     * Returned by getItemViewType together with getViewTypeCount of 2, so the list only recycles a
     * row into another row of the same kind.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    /** 行数据：String 为分组标题，其它为条目 */
    private final List<Object> mRows = new ArrayList<>();

    /**
     * 条目的 View 持有者
     */
    public class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * 生成分组标题的 TextView
     */
    protected abstract TextView onCreateTitleViewHolder(ViewGroup parent);

    /**
     * Builds an item row; its itemView becomes the row view and carries the holder as its tag.
     */
    protected abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Called for every item row, new or recycled, with that row's entity.
     */
    protected abstract void onBindViewHolder(ViewHolder holder, T t);

    void setRows(List<Object> rows) {
        // The rows are copied into this adapter's own list, so later changes to the caller's list
        // do not show until setRows is called again.
        mRows.clear();
        mRows.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * position 所在分组的标题
     */
    String getTitleOf(int position) {
        // Walks back from position to the nearest title row. For example, rows [A, a1, a2, B, b1]
        // give A for 2 and B for 4. A position past the end starts from the last row, and an empty
        // list or a negative position gives null.
        for (int i = Math.min(position, mRows.size() - 1); i >= 0; i--) {
            if (mRows.get(i) instanceof String) {
                return (String) mRows.get(i);
            }
        }
        return null;
    }

    /**
     * 标题为 title 的分组所在行，无此分组时为 -1
     */
    int getPositionOfTitle(String title) {
        // Only String rows can equal title, so this finds the title row itself, or -1.
        return mRows.indexOf(title);
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows cannot be clicked or selected.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_TITLE) {
            TextView titleView;
            if (convertView == null) {
                titleView = onCreateTitleViewHolder(parent);
                // 标题 TextView 可能在布局内部，行取其根布局
                convertView = titleView.getRootView();
                // The tag keeps the TextView, because the row view may be a layout that contains
                // it.
                convertView.setTag(titleView);
            } else {
                titleView = (TextView) convertView.getTag();
            }
            titleView.setText((String) mRows.get(position));
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every non-String row is cast to T; bindDatas only adds entities.
        onBindViewHolder(holder, (T) mRows.get(position));
        return convertView;
    }
}
