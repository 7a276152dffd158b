/*
 * Makes a ViewPager page vertically by swapping the touch axes and the page offsets. In vertical
 * mode each touch event reaches ViewPager with x and y exchanged and scaled to the other
 * dimension, so an upward drag reads as a leftward one. VerticalTransformer then moves each page
 * from its sideways slot to the matching vertical one. Any direction other than 0 counts as
 * horizontal.
 */
package com.weldano.sunmobile.utils.widget.yviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可竖向翻页的 ViewPager：setDirection(0) 为上下翻页，1 为左右翻页（默认）
 */
public class YViewPager extends ViewPager {

    /**
     * 翻页监听
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private int mDirection = 1;

    public YViewPager(Context context) {
        super(context);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param direction 0 竖向，1 横向
     */
    public void setDirection(int direction) {
        mDirection = direction;
        if (isVertical()) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(false, new VerticalTransformer());
        } else {
            setPageTransformer(false, null);
        }
    }

    private boolean isVertical() {
        return mDirection == 0;
    }

    /**
     * 竖向时把触摸的横纵坐标对调，让 ViewPager 把上下滑动当作左右滑动
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // Scaling keeps the point's share of the view: on a 400×800 view, y 200 (a quarter
            // down) becomes x 100 (a quarter across).
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isVertical()) {
            return super.onInterceptTouchEvent(ev);
        }
        // The event is changed in place, and swapping twice restores the original coordinates, so
        // children that receive the event afterwards see the real ones.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(isVertical() ? swapXY(ev) : ev);
    }

    /**
     * 抵消横向位移，改为纵向位移
     */
    private static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Cancels the pager's sideways offset and replaces it with the same share of the page
            // height: at position 1 the page sits one full height below.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
