/*
 * A horizontal progress bar drawn as one line: a green reached bar, the percent text and a grey
 * unreached bar. setProgress clamps the value to 0..100 and redraws. onMeasure sizes the height to
 * the text plus padding, and onDraw places the three pieces from the current width.
 */
package com.weldano.sunmobile.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比数字的横向进度条
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int mProgress;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap in px between each bar and the text.
     */
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mReachedPaint.setColor(0xFF46BC62);
        mReachedPaint.setStrokeWidth(2 * density);
        mUnreachedPaint.setColor(0xFFCCCCCC);
        mUnreachedPaint.setStrokeWidth(1 * density);
        mTextPaint.setColor(0xFF46BC62);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mTextOffset = 3 * density;
    }

    /**
     * 设置进度(0-100)
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped: -5 becomes 0 and 130 becomes 100.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Descent minus ascent is the text's full line height, since ascent is negative.
        int height = (int) (mTextPaint.descent() - mTextPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The reached bar, then the "NN%" text, then the unreached bar, on one line; the text moves
     * right as the progress grows.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The bars share the width left after the text and its two gaps. Example: width 200, no
        // padding, text 20 wide and gap 3 at 50% gives 0 + 174 * 50 / 100 = 87.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / MAX;
        if (mProgress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, mReachedPaint);
        }
        // At 0% the text starts at the left edge, with no reached bar before it.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        // Subtracting half of descent plus ascent puts the text's vertical middle on centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At 100% in the example the text ends at 197 and its gap at 200, which is not below
        // right, so no grey bar is drawn.
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, mUnreachedPaint);
        }
    }
}
