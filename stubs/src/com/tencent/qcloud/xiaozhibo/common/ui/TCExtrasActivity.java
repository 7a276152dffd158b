/*
 * Part of the stand-in for the Tencent live demo module: the base of its player and publisher
 * screens here. There is no streaming engine, so a screen only shows, one per line, the extras
 * it was started with, and below them the buttons of what the screen offers besides.
 */
package com.tencent.qcloud.xiaozhibo.common.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * 显示启动参数的页面（替身）
 */
public class TCExtrasActivity extends FragmentActivity {

    private LinearLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append(" = ").append(extras.get(key));
            }
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.addView(textView);
        setContentView(mContent);
    }

    /**
     * 页面上的按钮
     */
    protected Button addButton(String text, Button.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        mContent.addView(button);
        return button;
    }
}
