/*
 * Turns emoji strings in the text into images while the user edits. After each change,
 * onTextChanged hands only the changed range (start, lengthAfter) to EMoJiIconHandler.addEMoJs. It
 * uses the current text size in whole pixels as both the image size and the reference size, with
 * baseline alignment.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框：插入的表情字符串显示为图片，图片与字号同高
 */
public class EMoJiIconEditText extends EditText {

    public EMoJiIconEditText(Context context) {
        super(context);
    }

    public EMoJiIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int size = (int) getTextSize();
        EMoJiIconHandler.addEMoJs(getContext(), getText(), size, DynamicDrawableSpan.ALIGN_BASELINE, size,
                start, lengthAfter, false);
    }
}
