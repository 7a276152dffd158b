/*
 * A DynamicDrawableSpan that draws one emoji image in place of its text. getDrawable loads the
 * drawable on first use, caches it and gives it square bounds of mSize pixels. draw shifts the
 * canvas up by half the gap when the text is taller than the image, so a smaller emoji sits midway
 * in the line.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

/**
 * 把一个表情字符串显示为图片的 Span
 */
class EMoJiIconSpan extends DynamicDrawableSpan {
    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private final int mTextSize;
    private Drawable mDrawable;

    /**
     * @param resourceId 表情图片
     * @param size       图片边长，像素
     * @param alignment  DynamicDrawableSpan.ALIGN_BOTTOM 或 ALIGN_BASELINE
     * @param textSize   所在文字的字号，像素；图片比文字小时上移到文字中间
     */
    EMoJiIconSpan(Context context, int resourceId, int size, int alignment, int textSize) {
        super(alignment);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mTextSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        // Loaded on first use and reused afterwards; the bounds are set only this once.
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(mContext, mResourceId);
            mDrawable.setBounds(0, 0, mSize, mSize);
        }
        return mDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        // Example: textSize 48 and size 32 shift the image up by 8px. An image as tall as the text
        // or taller gives 0 and stays where the alignment puts it.
        int shift = Math.max(0, (mTextSize - mSize) / 2);
        // save/restore undo the translate, so later drawing on this canvas is unshifted.
        canvas.save();
        canvas.translate(0, -shift);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        canvas.restore();
    }
}
