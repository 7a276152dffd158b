/*
 * Builds a dark horizontal bar, at least 48dp tall, holding three white text views: a left "返回"
 * label that calls the activity's onBackPressed, a title that fills the space in between, and an
 * initially empty right-hand action that callers fill in and give a click listener through the
 * title and action fields.
 */
package com.weldano.sunmobile.photopicker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选图页和预览页的顶栏：左边返回，中间标题，右边一个操作
 */
class PhotoTopBar extends LinearLayout {
    final TextView title;
    final TextView action;

    PhotoTopBar(final Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        // Converts dp to pixels: 48 × density, so density 2.0 gives 96 px, and the cast truncates
        // any fraction.
        int height = (int) (48 * activity.getResources().getDisplayMetrics().density);
        setMinimumHeight(height);

        TextView back = newText(activity, "返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        addView(back);
        title = newText(activity, "");
        title.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the width left over by the back label and the
        // action, and the centred text sits in that remaining span.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = newText(activity, "");
        addView(action);
    }

    private static TextView newText(Activity activity, String text) {
        TextView view = new TextView(activity);
        // 12dp padding on every side, so density 3.0 gives 36 px around each label.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setText(text);
        return view;
    }
}
