/*
 * A WebView set up for web pages, HTML strings and SCORM courses. After every page load the client
 * injects IMAGE_CLICK_JS, which wires each image to the imagelistener bridge. The bridge hops to
 * the UI thread and hands the image index and URL list to the click listener, while the loading
 * listener hears each page start and finish. loadUrl with an activity also exposes ScormApi as
 * window.API and keeps the activity so finish() can close it.
 */
package com.weldano.sunmobile.utils.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示网页、HTML文本和SCORM课件的WebView；页面中的图片可点击查看
 */
public class CustomWebView extends WebView {
    /**
     * Run after each page load: every img reports its index and all the page's image URLs,
     * joined by newlines, to the "imagelistener" bridge.
     */
    private static final String IMAGE_CLICK_JS = "(function(){var imgs=document.getElementsByTagName('img');var srcs=[];"
            + "for(var i=0;i<imgs.length;i++){srcs.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){(function(n){imgs[n].onclick=function(){window.imagelistener.openImage(n,srcs.join('\\n'));};})(j);}})()";

    public interface IWebImageOnClickListener {
        void onImageClickListener(int position, List<String> imgList);
    }

    public interface OnLoadingListener {
        void onStart();

        void onFinish();
    }

    private IWebImageOnClickListener mIWebImageOnClickListener;
    private OnLoadingListener mOnLoadingListener;
    /**
     * The activity given with a SCORM course; finish() closes it.
     */
    private Activity mActivity;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        // JavaScript must be on for the injected image script and both bridges; wide viewport with
        // overview mode lays pages out at full width and then fits them to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Registered before any load, so every page's script can reach window.imagelistener.
        addJavascriptInterface(new ImageBridge(), "imagelistener");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on each finished load, so only images present in the page at that moment
                // get click handlers.
                evaluateJavascript(IMAGE_CLICK_JS, null);
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onFinish();
                }
            }
        });
    }

    public void setIWebImageOnClickListener(IWebImageOnClickListener listener) {
        mIWebImageOnClickListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        mOnLoadingListener = listener;
    }

    /**
     * 显示HTML文本，相对地址按 baseUrl 解析(可为null)
     */
    public void loadHtml(String baseUrl, String html) {
        // The text is read as HTML in UTF-8.
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    /**
     * 打开SCORM课件：页面通过 window.API 调用 LMS 接口
     */
    @SuppressLint("AddJavascriptInterface")
    public void loadUrl(Activity activity, String url) {
        mActivity = activity;
        // Added before loadUrl so window.API is there when the course page's scripts run.
        addJavascriptInterface(new ScormApi(), "API");
        loadUrl(url);
    }

    /**
     * 网页能后退时后退并返回false；已是第一页时返回true(可以离开)
     */
    public boolean canBack() {
        // Example: with two pages in history the first call goes back and returns false, and the
        // next returns true.
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /**
     * 停止加载并关闭所在的Activity
     */
    public void finish() {
        stopLoading();
        // Falls back to the view's own context when no activity came with a course; if neither is
        // an activity, nothing closes.
        Activity activity = mActivity != null ? mActivity : (getContext() instanceof Activity ? (Activity) getContext() : null);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 从界面移除并销毁
     */
    public void onDestroy() {
        stopLoading();
        // Detaching from the parent before destroy() keeps the destroyed view out of the
        // hierarchy.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    private class ImageBridge {
        @JavascriptInterface
        public void openImage(final int position, String urls) {
            // The joined list splits back on newlines, so position indexes the same order as the
            // page's img elements.
            final List<String> imgList = new ArrayList<>(Arrays.asList(urls.split("\n")));
            // Called on the JavaScript thread; the listener runs on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mIWebImageOnClickListener != null) {
                        mIWebImageOnClickListener.onImageClickListener(position, imgList);
                    }
                }
            });
        }
    }

    /**
     * SCORM 1.2 runtime for the course page; values live for this page only.
     */
    private class ScormApi {
        /**
         * Element values set by the course; an unset element reads as an empty string.
         */
        private final Map<String, String> mValues = new HashMap<>();

        @JavascriptInterface
        public String LMSInitialize(String param) {
            // Initialize, commit and finish all answer "true", and the error calls below report
            // code 0 with empty texts, so the course never sees a failure.
            return "true";
        }

        @JavascriptInterface
        public String LMSGetValue(String element) {
            String value = mValues.get(element);
            return value == null ? "" : value;
        }

        @JavascriptInterface
        public String LMSSetValue(String element, String value) {
            mValues.put(element, value);
            return "true";
        }

        @JavascriptInterface
        public String LMSCommit(String param) {
            return "true";
        }

        @JavascriptInterface
        public String LMSFinish(String param) {
            return "true";
        }

        @JavascriptInterface
        public String LMSGetLastError() {
            return "0";
        }

        @JavascriptInterface
        public String LMSGetErrorString(String errorCode) {
            return "";
        }

        @JavascriptInterface
        public String LMSGetDiagnostic(String errorCode) {
            return "";
        }
    }
}
