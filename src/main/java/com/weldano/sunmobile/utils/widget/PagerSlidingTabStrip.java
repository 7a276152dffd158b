/*
 * A scrolling strip of tab labels bound to a ViewPager. setViewPager builds one TextView per page
 * title and listens to the pager. Page scrolls update the current position and offset, scroll the
 * strip and redraw the indicator, while page selection recolours the tabs. onMeasure spreads a
 * narrow set of tabs across the full width, and onDraw paints a full-width underline plus an
 * indicator that slides between tabs in step with the swipe.
 */
package com.weldano.sunmobile.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签(页标题)，下方的指示线跟随翻页移动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int TEXT_COLOR = 0xFF323232;
    private static final int SELECTED_TEXT_COLOR = 0xFF46BC62;

    private LinearLayout mTabsContainer;
    private ViewPager mPager;

    /**
     * The page the indicator starts from and how far (0..1) it has moved toward the next one.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;

    private final Paint mIndicatorPaint = new Paint();
    private final Paint mUnderlinePaint = new Paint();
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mTabPadding;
    private int mScrollOffset;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        init();
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline and indicator would
        // never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(getContext());
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // With fill viewport on, the container is stretched to at least the strip's width.
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mUnderlineHeight = Math.max(1, (int) (0.5f * density));
        mTabPadding = (int) (16 * density);
        // At density 3 the indicator is 6 px, the underline 1 px, the tab padding 48 px and the
        // scroll margin 156 px.
        mScrollOffset = (int) (52 * density);
        mIndicatorPaint.setColor(SELECTED_TEXT_COLOR);
        mUnderlinePaint.setColor(0xFFE5E5E5);
    }

    /**
     * 绑定ViewPager(须已设好adapter)，按页标题生成标签
     */
    public void setViewPager(ViewPager pager) {
        // The pager must already have its adapter; with none, no tabs are built.
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                // Offset is the swipe's progress from position toward position + 1, from 0 up to
                // just under 1.
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        buildTabs();
    }

    private void buildTabs() {
        // Old tabs are cleared first, so rebuilding never duplicates labels.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Tabs start as wrap-content; onMeasure may later switch them to equal weights.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The indicator starts under the pager's current page, with no slide.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabStyles(mCurrentPosition);
        requestLayout();
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    /**
     * Tabs that together are narrower than the strip share its width equally; wider ones scroll.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int tabsWidth = 0;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Weighted tabs were already handled by an earlier pass, so measuring stops here;
            // fresh tabs from buildTabs are wrap-content and get checked again.
            if (((LinearLayout.LayoutParams) tab.getLayoutParams()).weight > 0) {
                return;
            }
            tabsWidth += tab.getMeasuredWidth();
        }
        // Example: tabs of 80, 90 and 100 px in a 360 px strip total 270, so each gets weight 1
        // and a third of the width, 120 px; the second measure applies the new params.
        if (tabsWidth > 0 && tabsWidth < getMeasuredWidth()) {
            for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                mTabsContainer.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Keeps the tab being moved to in view, mScrollOffset from the left edge.
     */
    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Example: a tab at left 300 and 120 wide, half swiped, gives 360; minus the 156 px
        // margin, the strip scrolls to 204.
        int scrollX = tab.getLeft() + (int) (offset * tab.getWidth());
        // The first tab at rest keeps no margin, so the strip sits at its left edge.
        if (position > 0 || offset > 0) {
            scrollX -= mScrollOffset;
        }
        scrollTo(scrollX, 0);
    }

    /**
     * A thin underline across all tabs, and the indicator under the current tab, slid toward the
     * next tab by the page offset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // Guards against an empty strip and against a position left over from a larger set of
        // tabs.
        if (count == 0 || mCurrentPosition >= count) {
            return;
        }
        int height = getHeight();
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mUnderlinePaint);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The indicator's edges are interpolated toward the next tab. Example: current tab 0..100,
        // next tab 100..220 and offset 0.25 give 25..130.
        if (mCurrentOffset > 0 && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
