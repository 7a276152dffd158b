/*
 * Wraps any list adapter so that every row becomes a MenuRow, which holds the row's content at
 * full width and a strip of buttons just past its right edge, uncovered by scrolling the row
 * sideways. On each down event, dispatchTouchEvent records the start point and the row under the
 * finger before intercept and onTouchEvent read them. checkSwipe then settles the gesture as
 * either a horizontal swipe or a vertical scroll. During a swipe the list consumes the events and
 * moves the row, and on release the row snaps open or shut. mOpenRow tracks the single open row:
 * it is closed by a touch elsewhere, a button tap, a rebind to other data, or a new adapter.
 */
package com.weldano.sunmobile.utils.widget.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * 行可侧滑的列表：向左滑动一行露出 SwipeMenuCreator 为该行生成的按钮，点按钮回调 OnMenuItemClickListener
 */
public class SwipeListView extends ListView {

    /**
     * 菜单按钮点击
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position 行号
         * @param menu     该行的菜单
         * @param item     该行的数据
         * @param index    按钮在菜单中的序号
         */
        void onMenuItemClick(int position, SwipeMenu menu, Object item, int index);
    }

    /**
     * 行点击
     */
    public interface OnItemClickListener extends AdapterView.OnItemClickListener {
    }

    /**
     * Gesture states. NONE means undecided. SWIPE means a horizontal drag owns the gesture. SCROLL
     * means vertical movement passed the slop; checkSwipe requires NONE, so no swipe can start
     * until the next down event.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;

    private boolean mSwipeEnable = true;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;

    /**
     * Movement in px that a finger must exceed before a drag counts, taken from the platform's
     * ViewConfiguration.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchState = TOUCH_NONE;
    /**
     * The row's scroll offset at the down event, so dragging a row that is already open continues
     * from its open position instead of jumping.
     */
    private int mDownScrollX;
    /**
     * The row under the finger at the down event, or null when the down lands outside any MenuRow;
     * only this row can be swiped.
     */
    private MenuRow mTouchRow;
    /**
     * The row left open, if any; at most one is tracked at a time.
     */
    private MenuRow mOpenRow;

    public SwipeListView(Context context) {
        super(context);
        init();
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /**
     * 包一层，使每行带上菜单
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows belonging to the old adapter no longer matter, so any open-row reference is
        // dropped.
        mOpenRow = null;
        // A null adapter is passed through unwrapped so the list is simply cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because dispatchTouchEvent sees every down event first, even when a child
        // view will consume it, so intercept and onTouchEvent can rely on these values.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mTouchState = TOUCH_NONE;
            mTouchRow = rowAt((int) ev.getX(), (int) ev.getY());
            mDownScrollX = mTouchRow == null ? 0 : mTouchRow.getScrollX();
            // 点到别处时收起已打开的菜单
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.smoothScrollTo(0);
                mOpenRow = null;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a move becomes a swipe, the list takes the gesture away from the child that got the
        // down event; the child receives a cancel, and later events come to onTouchEvent already
        // in SWIPE state.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Reached when no child consumed the down event, so the swipe is detected here for the
        // first time. The copy is turned into a cancel so the list drops its pressed and
        // long-press state, and it is recycled after use.
        if (action == MotionEvent.ACTION_MOVE && mTouchState == TOUCH_NONE && checkSwipe(ev)) {
            // 取消列表自身的按下、长按状态
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mTouchState == TOUCH_SWIPE) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Example: the row starts at scroll 0 and the finger moves 60px left, so ev.getX()
                // - mDownX is -60 and the row scrolls to 60. A move to the right of the start
                // gives a negative value, which swipeTo clamps to 0.
                mTouchRow.swipeTo((int) (mDownScrollX - (ev.getX() - mDownX)));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // 过半则打开，否则收起
                if (mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2) {
                    // With a 200px menu, release at scroll 101 opens the row to 200, while release
                    // at 100 closes it, because the test is strictly greater than half and uses
                    // integer division.
                    mTouchRow.smoothScrollTo(mTouchRow.getMenuWidth());
                    mOpenRow = mTouchRow;
                } else {
                    mTouchRow.smoothScrollTo(0);
                    mOpenRow = null;
                }
                mTouchState = TOUCH_NONE;
            }
            // Every event of a swipe is consumed so the list itself does not scroll or click.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 横向移动超过 touchSlop 且大于纵向移动时开始侧滑
     */
    private boolean checkSwipe(MotionEvent ev) {
        // Rows with no menu items have width 0 and never swipe; a down event outside any row never
        // swipes either.
        if (!mSwipeEnable || mTouchState != TOUCH_NONE || mTouchRow == null || mTouchRow.getMenuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // The larger axis wins. For example, with slop 8, dx 20 and dy 15 start a swipe, while dx
        // 20 and dy 25 fall through to the scroll check.
        if (dx > mTouchSlop && dx > dy) {
            mTouchState = TOUCH_SWIPE;
            if (getParent() != null) {
                // Stops ancestor views from taking the gesture away mid-swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        // Vertical travel past the slop settles the gesture as a scroll; small moves on both axes
        // leave it undecided.
        if (dy > mTouchSlop) {
            mTouchState = TOUCH_SCROLL;
        }
        return false;
    }

    private MenuRow rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition returns an adapter position, while getChildAt takes an index among
        // visible children, hence the offset. Any child that is not a MenuRow yields null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /**
     * 把原 adapter 的每一行放进 MenuRow
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // A recycled MenuRow hands its inner content to the wrapped adapter as convertView, so
            // that adapter can reuse its own view.
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                View content = mAdapter.getView(position, row.getContentView(), parent);
                row.setContentView(content);
            } else {
                row = new MenuRow(getContext());
                row.setContentView(mAdapter.getView(position, null, parent));
            }
            // A fresh menu is built on every bind, so the creator is called each time a row is
            // shown and may vary the buttons by item and position.
            SwipeMenu menu = new SwipeMenu();
            if (mMenuCreator != null) {
                mMenuCreator.create(menu, mAdapter.getItem(position), position);
            }
            // setMenu decides whether the reused row must close, based on the new position and
            // item.
            row.setMenu(menu, position, mAdapter.getItem(position));
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter directly, so its data-change
            // notifications reach the list.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so a recycled row's content always comes from the
            // same type the wrapped adapter expects.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * 一行：内容占满宽度，菜单排在内容右边，靠横向滚动露出
     */
    private class MenuRow extends ViewGroup {
        /**
         * Kept at child index 0, ahead of the menu strip.
         */
        private View mContentView;
        private final LinearLayout mMenuView;
        private final Scroller mScroller;
        private int mMenuWidth;
        private int mPosition = INVALID_POSITION;
        private Object mItem;

        MenuRow(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
            mScroller = new Scroller(context);
        }

        View getContentView() {
            return mContentView;
        }

        /**
         * When the adapter returns the same view, nothing changes. Otherwise the old content is
         * removed, and the new view is detached from any earlier parent, because Android's addView
         * rejects a child that still has a parent.
         */
        void setContentView(View content) {
            if (content == mContentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = content;
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // Index 0 keeps the content before the menu strip in child order.
            addView(content, 0);
        }

        /**
         * 换了行号或数据时收起；同一行重新布局时保持打开状态
         */
        void setMenu(final SwipeMenu menu, final int position, Object rowItem) {
            // The item is compared by identity, so an equal but distinct object still counts as
            // new data and closes the row.
            if (position != mPosition || rowItem != mItem) {
                mPosition = position;
                mItem = rowItem;
                // Stops a running open or close animation so it cannot move the row after the
                // reset.
                mScroller.forceFinished(true);
                scrollTo(0, 0);
                if (mOpenRow == this) {
                    mOpenRow = null;
                }
            }
            // The buttons are rebuilt from scratch on every bind, and the width is summed afresh.
            mMenuView.removeAllViews();
            mMenuWidth = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                button.setBackground(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap closes the row before reporting, and clears mOpenRow only if it
                        // still points here.
                        smoothScrollTo(0);
                        if (mOpenRow == MenuRow.this) {
                            mOpenRow = null;
                        }
                        if (mMenuItemClickListener != null) {
                            // position and menu are the values captured at bind time, while mItem
                            // is read at tap time.
                            mMenuItemClickListener.onMenuItemClick(position, menu,
                                    mItem, index);
                        }
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
                // Item widths are used as px layout widths, and the menu width is their sum; for
                // example, two items of 150 give 300.
                mMenuWidth += item.getWidth();
            }
            // When a rebind yields a narrower menu than the current offset, the row is pulled back
            // to show exactly the new menu.
            if (getScrollX() > mMenuWidth) {
                scrollTo(mMenuWidth, 0);
            }
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        void swipeTo(int x) {
            // Clamps to the range 0 to mMenuWidth; for example, with a 300px menu, 350 becomes 300
            // and -20 becomes 0.
            scrollTo(Math.max(0, Math.min(x, mMenuWidth)), 0);
        }

        void smoothScrollTo(int x) {
            // Starts a 200 ms animation from the current offset to x; invalidate triggers drawing,
            // which calls computeScroll to step it.
            mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
            invalidate();
        }

        @Override
        public void computeScroll() {
            // Each frame moves to the scroller's current offset and requests another frame until
            // the animation ends.
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                postInvalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content is measured at exactly the row's width, with its height taken from its
            // own layout params; the row then takes the content's height, and the menu gets
            // exactly mMenuWidth by that height.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (mContentView != null) {
                LayoutParams lp = mContentView.getLayoutParams();
                mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
                height = mContentView.getMeasuredHeight();
            }
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (mContentView != null) {
                mContentView.layout(0, 0, width, height);
            }
            // The menu sits just past the right edge, hidden at scroll 0; a scroll of mMenuWidth
            // brings all of it into view.
            mMenuView.layout(width, 0, width + mMenuWidth, height);
        }
    }
}
