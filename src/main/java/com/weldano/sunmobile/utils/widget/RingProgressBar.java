/*
 * A circular progress view: a grey full ring, a coloured arc for progress over max, and an
 * optional icon centred in the middle. The setters only store values and request a redraw. onDraw
 * fits the ring into the largest centred square of the view.
 */
package com.weldano.sunmobile.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间可放一个图标
 */
public class RingProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private Drawable mRingDrawable;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share a 3 dp stroke, so the arc lies exactly over the grey track.
        float ringWidth = 3 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(ringWidth);
        mRingPaint.setColor(0xFFE5E5E5);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(ringWidth);
        mProgressPaint.setColor(0xFF46BC62);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * 设置进度圆弧的颜色
     */
    public void setCircleProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置圆环中间的图标
     */
    public void setRingDrawable(@DrawableRes int resId) {
        mRingDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * A grey full ring, the progress arc clockwise from 12 o'clock (progress / max of the
     * circle, capped at a full circle), and the icon centred inside.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke stays inside the square. Example: a
        // 100 x 80 view with a 6 px stroke gives size 80, left 10, top 0 and an oval of 13, 3, 87,
        // 77.
        float half = mRingPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(mOval, mRingPaint);
        // Skips the arc when max is zero or less, which also avoids dividing by zero.
        if (mMax > 0 && mProgress > 0) {
            // Starts at -90 degrees, the top. A progress of 30 of 100 sweeps 108 degrees, and
            // progress above max is held to 360.
            canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, mMax) / mMax, false, mProgressPaint);
        }
        if (mRingDrawable != null) {
            // The icon keeps its own size but never leaves the square inside the ring.
            int inner = (int) ((size - 4 * half) * 0.7071f);
            // A drawable with no intrinsic size fills that square, and a larger one is shrunk to
            // it.
            int width = Math.min(mRingDrawable.getIntrinsicWidth() > 0 ? mRingDrawable.getIntrinsicWidth() : inner, inner);
            int height = Math.min(mRingDrawable.getIntrinsicHeight() > 0 ? mRingDrawable.getIntrinsicHeight() : inner, inner);
            int cx = getWidth() / 2;
            int cy = getHeight() / 2;
            mRingDrawable.setBounds(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
            mRingDrawable.draw(canvas);
        }
    }
}
