/*
 * Builds a diagonal watermark from two equally weighted, vertically stacked single-line text rows
 * that show the same repeated mark. setText fills both rows, and onDraw rotates this layout's
 * canvas by 45 degrees counter-clockwise about its centre before the normal drawing runs.
 */
package com.weldano.sunmobile.player;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldano.sunmobile.R;

/**
 * 斜水印整体布局
 */
public class RotateTextLayout extends LinearLayout {

    /**
     * The two watermark rows. Both are created in init and always receive identical text from
     * setText.
     */
    RotateTextView rtLeft, rtRight;

    public RotateTextLayout(Context context) {
        super(context);
        init(context);
    }

    public RotateTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RotateTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);

        // One params object is shared by both rows. With a weight of 1 each, the vertical layout
        // splits its height equally between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        rtLeft = new RotateTextView(context);
        rtLeft.setGravity(Gravity.CENTER);
        rtLeft.setTextColor(getResources().getColor(R.color.Grey_300));
        rtLeft.setTextSize(18);
        rtLeft.setSingleLine();
        addView(rtLeft, params);

        rtRight = new RotateTextView(context);
        rtRight.setGravity(Gravity.CENTER);
        rtRight.setTextColor(getResources().getColor(R.color.Grey_300));
        rtRight.setTextSize(18);
        rtRight.setSingleLine();
        addView(rtRight, params);

        setBackgroundResource(R.color.color_00000000);
    }


    /**
     * 设置水印内容
     **/
    public void setText(String markText) {
        // Repeats the mark ten times, each copy followed by four spaces, so that a short mark
        // still spans a wide row. For "AB" the result is "AB    AB    " continued through ten
        // copies, trailing spaces included.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(markText).append("    ");
        }
        this.rtLeft.setText(sb.toString());
        this.rtRight.setText(sb.toString());
    }

    /**
     * Draws exactly as a plain TextView, since its onDraw only defers to the superclass.
     */
    class RotateTextView extends TextView {

        public RotateTextView(Context context) {
            super(context);
        }

        public RotateTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // The pivot is the centre in whole pixels from integer division; for example, a 301×200
        // layout pivots at (150, 100). Negative degrees turn counter-clockwise on an Android
        // canvas.
        canvas.rotate(-45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }

}
