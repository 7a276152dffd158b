/*
 * A CustomWebView with a shortcut for showing an HTML string without a base URL; all loading and
 * image-click behaviour is inherited.
 */
package com.weldano.sunmobile.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示一段HTML文本(如题目)的WebView
 */
public class MerchantWebView extends CustomWebView {

    public MerchantWebView(Context context) {
        super(context);
    }

    public MerchantWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadHtml(String html) {
        loadHtml(null, html);
    }
}
