/*
 * An image carousel: a ViewPager of pages built from a holder creator and a data list, with a row
 * of indicator points along the bottom. setPages installs a fresh adapter and rebuilds the points,
 * and the internal page listener recolours them on each selection. startTurning posts mTurnTask,
 * which advances one page and reposts itself. stopTurning clears that task, and touches pause it
 * between finger down and lift. The setters return this so calls can be chained.
 */
package com.weldano.sunmobile.utils.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldano.sunmobile.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.weldano.sunmobile.utils.widget.convenientbanner.holder.Holder;
import com.weldano.sunmobile.utils.widget.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * 轮播图：ViewPager加底部指示点，可自动翻页
 */
public class ConvenientBanner extends FrameLayout {
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;

    private CBViewHolderCreator<?> mHolderCreator;
    private List<?> mDatas;
    /**
     * Two drawables: [0] for the other pages' points, [1] for the current page's.
     */
    private int[] mIndicatorIds;
    private int mPointSpacing;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * mTurning tells dispatchTouchEvent whether to pause and resume the loop.
     */
    private boolean mTurning;
    private long mTurningTime;

    /**
     * Moves to the next page, wrapping from the last to the first, then schedules itself again.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas == null ? 0 : mDatas.size();
            if (count > 1) {
                // Wraps to the first page: with three pages, page 2 turns to 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            // Reposts even with one page or none; only stopTurning or a touch-down removes it.
            postDelayed(mTurnTask, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        init();
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mViewPager = new ViewPager(getContext());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(getContext());
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the points are 30 px apart and sit 30 px above the bottom.
        mPointSpacing = (int) (10 * density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * density);
        addView(mIndicatorLayout, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * 设置页面：每页由 creator 新建的 Holder 显示 datas 中对应位置的数据
     */
    public ConvenientBanner setPages(CBViewHolderCreator<?> creator, List<?> datas) {
        mHolderCreator = creator;
        mDatas = datas;
        // Each call installs a new adapter over the given list, whose size sets the page count.
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        return this;
    }

    /**
     * 设置指示点：[未选中, 选中]
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mIndicatorIds = pageIndicatorId;
        // Points need both the drawables and the data; whichever of setPages and this method comes
        // last builds them.
        buildIndicator();
        return this;
    }

    /**
     * 设置指示点，及点之间的间距和距底部的距离(px)
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId, int pointSpacing, int bottomMargin) {
        // Spacing is set before the rebuild below, so the new points use it.
        mPointSpacing = pointSpacing;
        ((LayoutParams) mIndicatorLayout.getLayoutParams()).bottomMargin = bottomMargin;
        mIndicatorLayout.requestLayout();
        return setPageIndicator(pageIndicatorId);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public void setcurrentitem(int index) {
        mViewPager.setCurrentItem(index);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListener != null) {
            // Only the previously given external listener is removed; the internal one that
            // updates the points stays.
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = listener;
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * 每隔 autoTurningTime 毫秒翻到下一页
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mTurning = true;
        mTurningTime = autoTurningTime;
        // The first turn comes one full interval after this call.
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    /**
     * Turning pauses while a finger is down and goes on after it lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTurning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // The pending turn is dropped while a finger is down, so the page does not change
                // under it.
                removeCallbacks(mTurnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mTurnTask);
                // After the lift the full interval starts again, so a page stays at least that
                // long after a touch.
                postDelayed(mTurnTask, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        if (mIndicatorIds == null || mDatas == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            // Half the spacing on each side gives the full spacing between neighbouring points.
            point.setPadding(mPointSpacing / 2, 0, mPointSpacing / 2, 0);
            mIndicatorLayout.addView(point);
        }
        // The current page's point is highlighted at once, without waiting for a page change.
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        if (mIndicatorIds == null) {
            return;
        }
        // Point i shows drawable 1 when it is the selected page and drawable 0 otherwise.
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            ((ImageView) mIndicatorLayout.getChildAt(i)).setImageResource(mIndicatorIds[i == position ? 1 : 0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every page gets a new holder, whose view is filled with the item at the same
            // position.
            Holder holder = mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the pages were built
                    // still applies.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            // The view itself is the key object, matching isViewFromObject and destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
