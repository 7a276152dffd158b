/*
 * Part of the stand-in for the Tencent live demo module: the base of its player and publisher
 * screens here. There is no streaming engine, so a screen only shows, one per line, the extras
 * it was started with.
 */
package com.tencent.qcloud.xiaozhibo.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * 显示启动参数的页面（替身）
 */
public class TCExtrasActivity extends Activity {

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
        setContentView(textView);
    }
}
