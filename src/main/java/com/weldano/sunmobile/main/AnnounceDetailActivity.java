/*
 * Shows one announcement: it reads an id and a list position from the launching intent, fetches
 * the detail, fills the praise and comment counters, and shows the content either as a downloaded
 * PDF or in a web view. The fetched AnnounceEntity is the shared state. updateUI reads it,
 * praiseOperate toggles its like flag and count, and finish hands it back with the position to the
 * caller. initData must create mActionImpl before requestData or praiseOperate can use it.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.joanzapata.pdfview.PDFView;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.AnnounceDetailApiResponse;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.home.AnnounceEntity;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.okhttp.callback.FileCallback;
import com.weldano.sunmobile.okhttp.request.GetRequest;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CustomWebView;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公告详情
 */

public class AnnounceDetailActivity extends BaseActivityWithTop {
    @Bind(R.id.cwv_content_announce)
    CustomWebView mCwvContentAnnounce;
    @Bind(R.id.tv_praise_include)
    TextView mTvPraiseInclude;
    @Bind(R.id.tv_comment_include)
    TextView mTvCommentInclude;
    @Bind(R.id.pdfView)
    PDFView mPdfView;

    /**
     * Created in initData; requestData and praiseOperate both call through it, so neither may run
     * earlier.
     */
    private AppActionImpl mActionImpl;
    /**
     * Null until a detail request succeeds with code 0; UI updates, the comment launch and the
     * like toggle are all skipped while it is null, and finish returns it even when still null.
     */
    private AnnounceEntity mAnnounceEntity;

    /**
     * Echoes the caller's ACTIVITY_TYPE extra back in finish; -1 when that extra was not given.
     */
    private int mPosition = -1;
    /**
     * -1 marks a missing announceId extra, and requestData then sends no request.
     */
    private int mAnnounceId = -1;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_announce_detail;
    }

    @Override
    public void initWidget() {
        Intent intent = getIntent();

        mAnnounceId = intent.getIntExtra("announceId", -1);
        mPosition = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);

        setTopBarTitle(R.string.announce_detail_title);
    }

    @Override
    public void initData() {
        mActionImpl = new AppActionImpl(getApplicationContext());

        // 底部评论、点赞
        mTvCommentInclude.setOnClickListener(this);
        mTvPraiseInclude.setOnClickListener(this);

        // 请求公告详情
        requestData();
    }

    /**
     * 请求公告详情
     */
    private void requestData() {
        // Without an id nothing is fetched, no dialog is shown and the entity stays null.
        if (mAnnounceId != -1) {
            showProgressDialog(R.string.alert_load_ing);

            mActionImpl.getAnnounceDetail(mAnnounceId, new IApiCallbackListener<AnnounceDetailApiResponse>() {
                @Override
                public void onSuccess(AnnounceDetailApiResponse response) {
                    // A nonzero code leaves the entity unchanged, but the dialog is dismissed in
                    // both cases; onFailure only dismisses it, with no message shown.
                    if (response.getCode() == 0) {
                        mAnnounceEntity = response.getAnnounceEntity();

                        // true so the content is loaded once, on this first fill.
                        updateUI(true);
                    }

                    dismissDialog();
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * 更新UI
     *
     * @param isLoadUrl 是否加载Url
     */
    private void updateUI(boolean isLoadUrl) {
        if (mAnnounceEntity != null) {
            // 评论数
            mTvCommentInclude.setText(String.valueOf(mAnnounceEntity.getCommentTotal()));
            // 点赞数
            mTvPraiseInclude.setText(String.valueOf(mAnnounceEntity.getZanTotal()));
            // 点赞
            int drawableResId = (mAnnounceEntity.getAlreadyZan() == 1 ? R.drawable.study_bottom_zan : R.drawable.study_bottom_zan_gray);
            // An alreadyZan value of 1 selects the normal icon, and any other value selects the
            // gray one.
            DrawableUtil.setControlsDrawable(getApplicationContext(),
                    mTvPraiseInclude, drawableResId, 48,
                    getResources().getDimensionPixelSize(R.dimen.common_measure_6dp));
            // 评论
            drawableResId = R.drawable.study_bottom_comments;
            // The comment icon never changes, yet it is set on every call, with the same 48 and
            // common_measure_6dp arguments as the praise icon.
            DrawableUtil.setControlsDrawable(getApplicationContext(),
                    mTvCommentInclude, drawableResId, 48,
                    getResources().getDimensionPixelSize(R.dimen.common_measure_6dp));

            // 加载Url
            if (isLoadUrl) {
                // 公告内容
                String url = mAnnounceEntity.getAnnounceUrl();

                // Only a URL ending in .pdf takes this branch: a.pdf is downloaded and shown in
                // the PDF view, while a.html loads in the web view.
                if (url.endsWith(".pdf")) {//pdf
                    mCwvContentAnnounce.setVisibility(View.GONE);

                    mPdfView.setVisibility(View.VISIBLE);

                    // A URL starting with resources is relative and gets API_URL in front; http
                    // URLs and any other form are used unchanged.
                    if (url.startsWith("http") || url.startsWith("resources")) {
                        if (url.startsWith("resources")) {
                            url = ApiConstants.API_URL + url;
                        }
                    }
                    // 下载文件保存到本地后显示
                    MyLog.e(url);

                    showProgressDialog(R.string.loading);
                    // The request is tagged with this activity, and the saved file is named from
                    // the URL through FileUtils.getFileName.
                    GetRequest getRequest = OkHttpUtils.get(url);
                    getRequest.tag(this)
                            .execute(new FileCallback(FileUtils.getFileName(url)) {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {

                                    // The PDF is rendered before the dialog opened at the start of
                                    // the download is dismissed.
                                    display(file);

                                    dismissDialog();
                                }

                                @Override
                                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // On error only the dialog is closed; the PDF view stays
                                    // visible with nothing loaded.
                                    super.onError(call, response, e);

                                    dismissDialog();
                                }
                            });
                } else {
                    mPdfView.setVisibility(View.GONE);

                    mCwvContentAnnounce.setVisibility(View.VISIBLE);

                    // Unlike the PDF branch, this path always prefixes API_URL, whatever the
                    // stored URL starts with.
                    mCwvContentAnnounce.loadUrl(ApiConstants.API_URL + mAnnounceEntity.getAnnounceUrl());
                }
            }
        }
    }

    private void display(File file) {
        // Guards against a null file and a view already cleared by unbind; the PDF opens on page
        // 1.
        if (file != null && mPdfView != null) {
            mPdfView.fromFile(file)
                    .defaultPage(1)
                    .load();
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_praise_include:
                // 点赞
                praiseOperate();
                break;
            case R.id.tv_comment_include:
                // 评论
                if (mAnnounceEntity != null) {
                    // The comment screen gets the announcement id, the type code I (also sent to
                    // zan) and its title.
                    Intent intent = new Intent(getApplicationContext(), PublicCommentActivity.class);

                    intent.putExtra(AppConstants.ACTIVITY_ID, mAnnounceEntity.getAnnounceId());
                    intent.putExtra(AppConstants.ACTIVITY_TYPE, "I");
                    intent.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.announce_comment_title));

                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     */
    private void praiseOperate() {
        if (mAnnounceEntity != null) {
            mActionImpl.zan("I", mAnnounceEntity.getAnnounceId(), new IActionCallbackListener<ApiResponse>() {

                @Override
                public void onSuccess(ApiResponse response, Object... args) {
                    if (response.getCode() == 0) {
                        // The counter moves by one against the old flag: liked with 5 becomes
                        // unliked with 4, and unliked with 5 becomes liked with 6.
                        int zanTotal = mAnnounceEntity.getZanTotal();
                        if (mAnnounceEntity.getAlreadyZan() == 1) {
                            mAnnounceEntity.setAlreadyZan(0);
                            mAnnounceEntity.setZanTotal(--zanTotal);
                        } else {
                            mAnnounceEntity.setAlreadyZan(1);
                            mAnnounceEntity.setZanTotal(++zanTotal);
                        }
                        // false refreshes the counters and icon without reloading or downloading
                        // the content again.
                        updateUI(false);
                    }
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    // Failure changes nothing locally; a toast appears only when the message is
                    // non-empty.
                    if (!StrUtil.isEmpty(message)) {
                        ToastUtil.showToast(getApplicationContext(), message);
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();

        // The caller gets back the position it passed and the entity with any like changes, under
        // result code 1201.
        intent.putExtra(AppConstants.ACTIVITY_TYPE, mPosition);
        intent.putExtra(AppConstants.ACTIVITY_CONTENT, mAnnounceEntity);

        setResult(1201, intent);
        super.finish();
    }
}
