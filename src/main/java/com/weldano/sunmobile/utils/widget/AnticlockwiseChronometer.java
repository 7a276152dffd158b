/*
 * Counts down whole seconds from a set value, showing the remaining time through a
 * SimpleDateFormat at GMT+0 and stopping with a callback when it reaches zero. Each tick of the
 * base Chronometer runs the tick listener, which decrements the stored remaining time and rewrites
 * the text. Call initTime() or reStart(long) before start() or onResume(), since the countdown
 * runs from mNextTime.
 */
package com.weldano.sunmobile.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 计时器
 */
@SuppressLint({"ViewConstructor", "SimpleDateFormat"})
public class AnticlockwiseChronometer extends Chronometer {
    // Seconds still to show; lowered by one on each tick while above zero.
    private long mNextTime;
    // Starting value kept so that reStart(-1) can begin the same countdown again.
    private long mTime;
    private OnTimeCompleteListener mListener;

    // Remaining-seconds threshold for the colour change; left at 0 it never applies, since the
    // check only runs while mNextTime is above zero.
    private long mUpdateTime;
    @ColorRes
    private int mUpdateColor;

    private boolean isStopBug = true;

    public AnticlockwiseChronometer(Context context) {
        this(context, null);
    }

    // A value of -1 restarts from the last starting value; any other value becomes both the new
    // start and the remaining time.
    public void reStart(long _time_s) {
        if (_time_s == -1) {  //重新计时
            mNextTime = mTime;
        } else {  //开始新的计时
            mNextTime = _time_s;
            mTime = _time_s;
        }
        start();
    }

    public void reStart() {
        reStart(-1);
    }

    public void onResume() {
        start();
    }

    public void onPause() {
        stop();
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    private SimpleDateFormat mTimeFormat;

    public AnticlockwiseChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimeFormat = new SimpleDateFormat("HH : mm : ss");
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        setOnChronometerTickListener(listener);
    }

    public void setTimeFormat(String format) {
        mTimeFormat = new SimpleDateFormat(format);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener l) {
        mListener = l;
    }

    // Sets and shows the time without starting the ticks.
    public void initTime(long _time_s) {
        mNextTime = _time_s;
        mTime = _time_s;
        updateTimeText();
    }

    Chronometer.OnChronometerTickListener listener = new OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // The text is shown first and decremented after, so with 2 seconds the ticks show 1,
            // then 0, and the next tick stops and notifies. A negative value is clamped to 0
            // without notifying.
            if (mNextTime <= 0) {
                if (mNextTime == 0) {
                    stop();
                    if (mListener != null) {
                        mListener.onTimeComplete();
                    }
                }
                mNextTime = 0;
                updateTimeText();
                return;
            }
            if (mNextTime <= mUpdateTime) {
                setTextColor(getResources().getColor(mUpdateColor));
            }
            mNextTime--;
            updateTimeText();
        }
    };

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        //isStopBug 为 true 时始终按可见处理，窗口不可见时计时不会停止
        super.onWindowVisibilityChanged(isStopBug ? View.VISIBLE : visibility);
    }

    private void updateTimeText() {
        // The seconds become epoch milliseconds formatted at GMT+0, so 3725 shows as "01 : 02 :
        // 05"; HH wraps, so 90000 shows as "01 : 00 : 00".
        setText(mTimeFormat.format(new Date(mNextTime * 1000)));
    }

    public void setTimerColor(@ColorRes int color, long time) {
        mUpdateColor = color;
        mUpdateTime = time;
    }

    public boolean isStopBug() {
        return isStopBug;
    }

    public void setStopBug(boolean stopBug) {
        isStopBug = stopBug;
    }
}
