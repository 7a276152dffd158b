/*
 * Builds a grouped list from IndexEntity data. bindDatas computes each name's first spell with
 * PinyinUtil and sorts letter-initial names before the others. It then inserts a title row
 * wherever the group changes, hands the rows to IndexableAdapter, and rebuilds the side index from
 * the same titles. A sticky copy of the adapter's title view lies over the list, and onScroll
 * keeps it on the group of the first visible row. Touching the index bar maps the touch height to
 * a title and jumps the list to that title's row. Without an adapter, bindDatas drops the rows but
 * still builds the index bar, so setAdapter should come first.
 */
package com.weldano.sunmobile.utils.widget.indexablelistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.utils.widget.indexablelistview.help.PinyinComparator;
import com.weldano.sunmobile.utils.widget.indexablelistview.help.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按首字母分组的列表：顶部悬停当前分组标题，右侧字母索引条点按跳到该分组
 */
public class IndexableStickyListView extends FrameLayout implements AbsListView.OnScrollListener {
    /** 非字母开头的名字归入的分组 */
    private static final String SPECIAL_TITLE = "#";

    private ListView mListView;
    private LinearLayout mIndexBar;
    /**
     * Root of the sticky title; each setAdapter replaces it.
     */
    private View mStickyView;
    private TextView mStickyTitle;
    private IndexableAdapter mAdapter;
    /**
     * Read by titleOf during bindDatas, so a change shows on the next bindDatas.
     */
    private boolean mInterceptSpecial;

    public IndexableStickyListView(Context context) {
        super(context);
        init(context);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        // Added first, so the sticky title and the index bar are drawn over it.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER);
        mIndexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event, including moves, selects the title under the finger, so
                // sliding along the bar keeps jumping.
                selectIndexAt(event.getY());
                return true;
            }
        });
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setAdapter(IndexableAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
        // Removes the previous sticky view, so only one is overlaid.
        if (mStickyView != null) {
            removeView(mStickyView);
        }
        // Made by the same factory as the list's title rows, so it looks like them; getRootView
        // takes the enclosing layout when the TextView sits in one.
        mStickyTitle = adapter.onCreateTitleViewHolder(this);
        mStickyView = mStickyTitle.getRootView();
        mStickyView.setVisibility(GONE);
        // Index 1 puts it above the list and below the index bar, which stays on top and
        // touchable.
        addView(mStickyView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    /**
     * @param interceptSpecial true 时非字母开头的名字统一归入 "#" 分组，false 时以其首字符为分组
     */
    public void setInterceptSpecial(boolean interceptSpecial) {
        mInterceptSpecial = interceptSpecial;
    }

    /**
     * 计算首拼、排序、分组后显示。字母开头的按首拼排序在前，其余按首字符排在后面
     */
    public <T extends IndexEntity> void bindDatas(List<T> datas) {
        List<T> letters = new ArrayList<>();
        List<T> specials = new ArrayList<>();
        for (T entity : datas) {
            // Stored on the entity; the comparators and titleOf read it later.
            entity.setFirstSpell(PinyinUtil.getFirstSpell(entity.getName()));
            if (PinyinUtil.matchingIsPinyin(entity.getFirstSpell())) {
                letters.add(entity);
            } else {
                specials.add(entity);
            }
        }
        // Letter names use PinyinComparator; the rest are ordered by plain string order of their
        // first spell.
        Collections.sort(letters, new PinyinComparator<T>());
        Collections.sort(specials, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                return lhs.getFirstSpell().compareTo(rhs.getFirstSpell());
            }
        });
        // Letter groups come first, followed by the others.
        letters.addAll(specials);

        List<Object> rows = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (T entity : letters) {
            String title = titleOf(entity.getFirstSpell());
            // A title row is added only when the title differs from the last one. This relies on
            // the sort keeping each group together, e.g. first spells ab, az, ba give rows A, ab,
            // az, B, ba.
            if (titles.isEmpty() || !title.equals(titles.get(titles.size() - 1))) {
                titles.add(title);
                rows.add(title);
            }
            rows.add(entity);
        }
        // Without an adapter, only the index bar is rebuilt.
        if (mAdapter != null) {
            mAdapter.setRows(rows);
        }
        buildIndexBar(titles);
        // Updates the sticky title for the new rows without waiting for a scroll.
        updateSticky(mListView.getFirstVisiblePosition());
    }

    private String titleOf(String firstSpell) {
        if (PinyinUtil.matchingIsPinyin(firstSpell)) {
            // Uppercased first letter, e.g. "zs" gives "Z".
            return firstSpell.substring(0, 1).toUpperCase();
        }
        // A null or empty first spell always falls into "#".
        if (mInterceptSpecial || firstSpell == null || firstSpell.length() == 0) {
            return SPECIAL_TITLE;
        }
        // The raw first character becomes the group, e.g. "3d" gives "3".
        return firstSpell.substring(0, 1);
    }

    private void buildIndexBar(List<String> titles) {
        mIndexBar.removeAllViews();
        for (String title : titles) {
            TextView letter = new TextView(getContext());
            letter.setText(title);
            letter.setTextSize(12);
            letter.setTextColor(Color.GRAY);
            letter.setGravity(Gravity.CENTER);
            // 4 dp of side padding converted to pixels, e.g. 8 px at density 2.
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            letter.setPadding(padding, 0, padding, 0);
            mIndexBar.addView(letter);
        }
    }

    private void selectIndexAt(float y) {
        int count = mIndexBar.getChildCount();
        if (count == 0 || mAdapter == null) {
            return;
        }
        // Maps the touch height linearly: with a 260 px bar and 26 titles, y 130 gives index 13.
        int index = (int) (y / mIndexBar.getHeight() * count);
        // Clamps touches above or below the bar, which still arrive while the finger stays down.
        index = Math.max(0, Math.min(index, count - 1));
        String title = ((TextView) mIndexBar.getChildAt(index)).getText().toString();
        // The title row's position; -1 leaves the list where it is.
        int position = mAdapter.getPositionOfTitle(title);
        if (position >= 0) {
            mListView.setSelection(position);
        }
    }

    private void updateSticky(int firstVisibleItem) {
        if (mStickyView == null || mAdapter == null) {
            return;
        }
        // With no rows there is no title, and the sticky view hides.
        String title = mAdapter.getCount() == 0 ? null : mAdapter.getTitleOf(firstVisibleItem);
        if (title == null) {
            mStickyView.setVisibility(GONE);
        } else {
            mStickyTitle.setText(title);
            mStickyView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateSticky(firstVisibleItem);
    }
}
