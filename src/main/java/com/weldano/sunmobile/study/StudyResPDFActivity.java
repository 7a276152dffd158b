/*
 * Downloads the PDF named by the "url" extra and shows it in a PDFView. A progress dialog and an
 * animated loading view cover the wait. initData validates the address, completes server-relative
 * paths, starts the gif and, once storage permission is held, fetches the file with OkHttpUtils
 * into a FileCallback named from the URL. Success hands the file to display; both success and
 * error hide the two indicators.
 */
package com.weldano.sunmobile.study;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.joanzapata.pdfview.PDFView;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.okhttp.callback.FileCallback;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class StudyResPDFActivity extends BaseActivityWithTop {
    @Bind(R.id.pdfView)
    PDFView pdfView;//pdf显示控件
    @Bind(R.id.iv_study_loading)
    ImageView mIvStudyLoading;
    @Bind(R.id.ll_study_loading)
    LinearLayout mLLStudyLoading;
    private String url;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_pdf;
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
        showProgressDialog(R.string.alert_load_ing);
        url = getIntent().getStringExtra("url");
        // The test is contains, not endsWith, so "a.pdf?x=1" passes. A rejected URL returns before
        // the loading view is shown, which leaves the screen empty.
        if (StrUtil.isEmpty(url) || !url.contains(".pdf")) {
            dismissDialog();
            return;
        }
        //文档地址
        if (url.startsWith("http") || url.startsWith("resources")) {
            //文档模型地址
            if (url.startsWith("resources"))
                url = ApiConstants.API_URL + url;
        }
        // By this point a url starting with "resources" has become API_URL followed by that path,
        // for example "resources/a.pdf" becomes API_URL + "resources/a.pdf". Any other url is used
        // unchanged.
        MyLog.e(url);
        mLLStudyLoading.setVisibility(View.VISIBLE);
        // The gif comes from the app's assets and keeps playing until a download callback hides
        // its container.
        Glide.with(this).load("file:///android_asset/webview_loading.gif").asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvStudyLoading);

        // Without the permission the user is asked, and the download waits for the answer: a grant
        // runs initData again, a refusal shows a hint and finishes.
        if (checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}))
            OkHttpUtils.get(url).tag(this).execute(new FileCallback(FileUtils.getFileName(url)) {

                @Override
                public void onSuccess(File f, Call call, Response response) {
                    // The file is handed to the PDFView before the dialog and the overlay are
                    // removed, so the indicators cover the gap until loading starts.
                    display(f);
                    dismissDialog();
                    mLLStudyLoading.setVisibility(View.GONE);
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // An error hides both the dialog and the loading view, as success does.
                    dismissDialog();
                    mLLStudyLoading.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Rerunning initData shows the dialog again and repeats the URL checks and the permission
     * check before downloading.
     */
    @Override
    protected void onRequestPermissionsSuccess() {
        initData();
    }

    @Override
    protected void onRequestPermissionsError() {
        ToastUtil.showToast(getApplicationContext(), R.string.hint_permission_write);
        finish();
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /**
     * 显示pdf
     *
     * @param f pdf文件
     */
    private void display(File f) {
        // pdfView is null once the binder's unbind has run, so a download that finishes after that
        // shows nothing.
        if (f != null && pdfView != null) {
            pdfView.fromFile(f)
                    .defaultPage(1)
                    .load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
