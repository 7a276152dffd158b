/*
 * Shows a learning resource in a CustomWebView, picking how to load it from the "urlType" extra.
 * initWidget sends image taps to a PhotoPreview gallery without a delete button, and ties the web
 * view's loading start and finish to the gif overlay. initData then passes HTML text to loadHtml,
 * wraps an audio or image URL in a small generated page, or loads an address, with SCORM using the
 * overload that takes the activity. Back and top-left presses go through the web view's finish,
 * and onDestroy releases the web view before the base class runs.
 */
package com.weldano.sunmobile.study;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.photopicker.PhotoPreview;
import com.weldano.sunmobile.utils.widget.CustomWebView;

import java.util.ArrayList;
import java.util.List;

public class StudyResWebActivity extends BaseActivityWithTop {
    @Bind(R.id.study_wv)
    CustomWebView studyWv;//网页显示
    @Bind(R.id.iv_study_loading)
    ImageView mIvStudyLoading;
    @Bind(R.id.ll_study_loading)
    LinearLayout mLLStudyLoading;
    private String url;//文档地址
    private String urlType;//地址类型

    /**
     * Starts true and is updated only by onConfigurationChanged.
     */
    private Boolean islandport = true;// 判断是不是竖屏的标志

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_resweb;
    }


    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        studyWv.setIWebImageOnClickListener(new CustomWebView.IWebImageOnClickListener() {
            @Override
            public void onImageClickListener(int position, List<String> imgList) {
                // The cast needs CustomWebView to pass an ArrayList; any other List type throws
                // ClassCastException here.
                PhotoPreview.builder()
                        .setShowDeleteButton(false)
                        .setPhotos((ArrayList<String>) imgList)
                        .setCurrentItem(position)
                        .start(StudyResWebActivity.this);
            }
        });
        //加载过程中显示loading动画
        studyWv.setOnLoadingListener(new CustomWebView.OnLoadingListener() {
            @Override
            public void onStart() {
                mLLStudyLoading.setVisibility(View.VISIBLE);
                // The gif is loaded into the image again on each load start.
                Glide.with(StudyResWebActivity.this).load("file:///android_asset/webview_loading.gif").asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvStudyLoading);
            }

            @Override
            public void onFinish() {
                // onFinish can arrive after the binder has nulled this field, hence the check.
                if (mLLStudyLoading != null)
                    mLLStudyLoading.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");
        if ("HTML".equals(urlType)) {
            // For HTML, the url extra is given to loadHtml together with API_URL instead of being
            // loaded as an address.
            studyWv.loadHtml(ApiConstants.API_URL, url);
        } else if ("AUDIO".equals(urlType)) {
            // htmlEncode escapes quotes and ampersands, so the URL stays inside the src attribute;
            // for example "a&b" becomes "a&amp;b", which the page reads back as "a&b". A null url
            // gives an empty src.
            String audioString = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body style=\"margin: 0px;\">" + "<video style=\"width:100%; height: auto;\" controls=\"\" autoplay=\"\" name=\"media\"><source src=\"" + TextUtils.htmlEncode(url == null ? "" : url) + "\" type=\"audio/mp3\"></video>" + "</body></html>";

            studyWv.loadHtml(null, audioString);
        } else if ("IMAGE".equals(urlType)) {
            // This builds the same kind of escaped, null-safe page for an image, scaled to the
            // full width.
            String imageHtml = "<!DOCTYPE HTML html>" + "<head>" + "<meta charset=\"utf-8\"/>" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>" + "</head>" + "<body>" + "<img style=\"width: 100%;\" src=\"" + TextUtils.htmlEncode(url == null ? "" : url) + "\" alt=\"\" /></span>" + "</body>" + "</html>";
            studyWv.loadHtml(null, imageHtml);
        } else {
            // Every other type needs a non-null url, because startsWith is called on it directly.
            if (url.startsWith("http") || url.startsWith("resources")) {
                //文档模型地址
                if (url.startsWith("resources"))
                    url = ApiConstants.API_URL + url;
            }
            if ("SCORM".equals(urlType)) {
                // SCORM content goes through the loadUrl overload that also receives this
                // activity.
                studyWv.loadUrl(this, url);
            } else {
                studyWv.loadUrl(url);
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The top-left button calls only the web view's finish, not the activity's finish.
                studyWv.finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so when canBack is false the back press does
        // nothing.
        if (studyWv.canBack()) {
            studyWv.finish();
            finish();
        }
    }

    /**
     * 屏幕方向发生变化时，记录当前是横屏还是竖屏。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the flag; any other orientation value leaves it as it
        // was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横屏1");
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖屏1");
            islandport = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy, and only if it was bound.
        if (studyWv != null) {
            studyWv.onDestroy();
        }
        super.onDestroy();
    }
}
