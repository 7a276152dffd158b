/*
 * Overrides setText so any non-empty text is copied into a SpannableStringBuilder before TextView
 * receives it. The copy is run through EMoJiIconHandler.addEmojis with the current text size as
 * both the image size and the reference size.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 能把文字中的表情字符串显示为图片的 TextView，图片与字号同高
 */
public class EMoJiIconTextView extends TextView {

    public EMoJiIconTextView(Context context) {
        super(context);
    }

    public EMoJiIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips the copy and reaches TextView unchanged.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int size = (int) getTextSize();
            EMoJiIconHandler.addEmojis(getContext(), builder, size, DynamicDrawableSpan.ALIGN_BASELINE, size, false);
            text = builder;
        }
        super.setText(text, type);
    }
}
