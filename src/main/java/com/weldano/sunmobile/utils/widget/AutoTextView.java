/*
 * A text view that cycles through a list of strings on a fixed interval, sliding each new one in
 * from below. startTurning loads the list and posts mTurnTask, which advances the index and
 * reposts itself. Detaching removes that task and attaching posts it again, so the loop does not
 * run while the view is off the window.
 */
package com.weldano.sunmobile.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告：定时轮换显示一组文字
 */
public class AutoTextView extends TextView {
    private final List<String> mTextList = new ArrayList<>();
    private int mCurrIndex;
    private long mInterval;

    /**
     * Shows the next text, sliding in from below, then schedules itself again.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (mTextList.size() > 1) {
                // Wraps past the end: with three texts, index 2 advances to 0.
                mCurrIndex = (mCurrIndex + 1) % mTextList.size();
                setText(mTextList.get(mCurrIndex));
                // Moves from one own height below to its resting place, over 300 ms.
                Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                in.setDuration(300);
                startAnimation(in);
            }
            // Reposts even with one text or none, so the loop keeps running until its callbacks
            // are removed.
            postDelayed(mTurnTask, mInterval);
        }
    };

    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTextList.size() > 1) {
            // Removing first leaves a single pending task when one is already queued.
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    /**
     * 从第一条开始，每隔 interval 毫秒换下一条(到最后一条后回到第一条)
     */
    public void startTurning(List<String> textList, long interval) {
        removeCallbacks(mTurnTask);
        mTextList.clear();
        // The list is copied, so later changes to the caller's list do not affect the rotation.
        mTextList.addAll(textList);
        mCurrIndex = 0;
        mInterval = interval;
        setText(mTextList.isEmpty() ? "" : mTextList.get(0));
        postDelayed(mTurnTask, interval);
    }

    /**
     * 当前显示的是第几条
     */
    public int getCurrIndex() {
        return mCurrIndex;
    }
}
