/*
 * Shows a paged list of past exam attempts for one module or test. It also shows a header with the
 * final score, a pass or fail hint, the scoring policy and an animated ring progress bar.
 * requestData fetches one page through ExamineActionImpl; a first page clears the list, and every
 * successful page redraws the header and appends rows. The ring animation is a loop:
 * ProgressRunnable, posted on a Handler every 20 ms, raises mCurrentProgress and posts an
 * ExamineProgressEvent on EventBus. onUpdateProgressEventMain draws each step on the main thread
 * and reposts the runnable until the total is passed. Tapping a submitted attempt loads its
 * answers and opens ExamineTestAnswerActivity.
 */
package com.weldano.sunmobile.examine;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.examine.ExamineActionImpl;
import com.weldano.sunmobile.examine.adapter.ExamineTestHistoryAdapter;
import com.weldano.sunmobile.model.api.ExamineTestAnswerApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestHistoryApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineResultEntity;
import com.weldano.sunmobile.model.app.examine.ExamineResultHistoryEntity;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.eventbus.ExamineProgressEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:考试历史记录
 */
public class ExamineTestHistoryActivity extends BaseActivityWithTopList implements AdapterView.OnItemClickListener {
    @Bind(R.id.tv_score_type)
    TextView tvScoreType;
    @Bind(R.id.tv_final_score)
    TextView tvFinalScore;
    @Bind(R.id.tv_hint_score)
    TextView tvHintScore;
    @Bind(R.id.pb_test_score)
    RingProgressBar pbTestScore;

    private ExamineActionImpl mActionImpl;
    private List<ExamineResultHistoryEntity> mHistoryList;
    private ExamineTestHistoryAdapter mAdapter;

    private int mTotalProgress;//总进度
    private int mCurrentProgress;//当前进度
    private int mPassProgress;//及格线对应的进度百分比
    /**
     * Kept so the event handler can redraw the score text in the pass colour once the bar reaches
     * the pass mark.
     */
    private double mFinalScore;
    /**
     * -1 means the intent carried no such extra; requestData sends nothing when both ids are -1.
     */
    private int mModuleId = -1;
    private int mActTestAttId = -1;
    /**
     * onLoadMore raises this before the request, and a failed request lowers it again so the same
     * page can be retried.
     */
    private int page = 1;//页数

    Handler handler = new Handler();
    /**
     * One runnable drives the whole animation; initHeader replaces it each time it starts a new
     * animation.
     */
    private ProgressRunnable mRunnable;


    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_history;
    }

    @Override
    public void initData() {
        // Registers before the first request, since the progress events the runnable posts reach
        // onUpdateProgressEventMain only while this activity is registered.
        registerEventBus();
        setTopBarTitle(R.string.examine_history_title);
        mModuleId = getIntent().getIntExtra("moduleId", -1);
        mActTestAttId = getIntent().getIntExtra("actTestAttId", -1);

        mActionImpl = new ExamineActionImpl(getApplicationContext());
        mHistoryList = new ArrayList<>();
        mAdapter = new ExamineTestHistoryAdapter(getApplicationContext(), mHistoryList);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setBackgroundResource(R.color.color_FFFFFF);
        mLoadMoreListView.setOnItemClickListener(this);//设置点击事件
        requestData();
    }

    private void requestData() {
        // With neither id there is nothing to query, so only the pull-to-refresh indicator is
        // stopped.
        if (mModuleId == -1 && mActTestAttId == -1) {
            refreshComplete();
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        // The page number reaches the request through a public field of the action object rather
        // than through a parameter.
        mActionImpl.page = page;
        mActionImpl.getTestHistoryList(mModuleId, mActTestAttId, new IApiCallbackListener<ExamineTestHistoryApiResponse>() {
            @Override
            public void onSuccess(ExamineTestHistoryApiResponse apiResponse) {
                refreshComplete();
                if (apiResponse.getCode() == 0) {
                    // Page 1 replaces the list, so a refresh does not append duplicates of rows
                    // already shown.
                    if (page == 1) {
                        mHistoryList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    //初始化表头
                    initHeader(apiResponse.getExamResultEntity());

                    List<ExamineResultHistoryEntity> historyList = apiResponse.getHistoryList();
                    // A null or empty page adds nothing and leaves the content state as it was.
                    if (historyList != null && historyList.size() > 0) {
                        mHistoryList.addAll(historyList);
                        showContent();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Undoes the increment made by onLoadMore; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                dismissDialog();
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
    }

    /**
     * 初始化表头
     */
    private void initHeader(ExamineResultEntity resultEntity) {
        // A missing result entity leaves the header as it was.
        if (resultEntity != null) {
            mFinalScore = resultEntity.getFinalScore();
            // The score is first drawn in the not-passed colour; onUpdateProgressEventMain
            // switches it to the pass colour when the bar reaches mPassProgress.
            setFinalScore(mFinalScore, false);
            if (mFinalScore >= resultEntity.getPassingScore()) {//及格
                tvHintScore.setText(R.string.examine_test_pass);
            } else {
                tvHintScore.setText(R.string.examine_test_not_pass);
            }
            //设置进度条
            mCurrentProgress = 0;
            // A full score of zero or less skips the bar entirely, since both percentages divide
            // by it.
            if (resultEntity.getScore() > 0) {
                //设置当前进度百分比
                mTotalProgress = (int) (resultEntity.getFinalScore() * 100 / resultEntity.getScore());

                //设置及格线对应的进度百分比
                mPassProgress = (int) (resultEntity.getPassingScore() * 100 / resultEntity.getScore());

                // The bar restarts empty and the first tick runs 20 ms later.
                int mIndexProgress = 0;
                pbTestScore.setProgress(mIndexProgress);
                mRunnable = new ProgressRunnable();
                handler.postDelayed(mRunnable, 20);
            }
            //考试方式
            int resString = 0;
            // Any policy other than F, L, A or M leaves resString at 0, so the score-type text is
            // not changed.
            switch (resultEntity.getScorePolicy()) {
                case "F"://取首次考试成绩
                    resString = R.string.examine_result_mode_F;
                    break;
                case "L"://取末次考试成绩
                    resString = R.string.examine_result_mode_L;
                    break;
                case "A"://取平均考试成绩
                    resString = R.string.examine_result_mode_A;

                    break;
                case "M"://取最高考试成绩
                    resString = R.string.examine_result_mode_M;
                    break;
            }
            if (resString != 0) {
                tvScoreType.setText(resString);
            }
        }
    }

    /**
     * 设置最后成绩
     *
     * @param finalScore 最后成绩
     * @param isPass     是否及格
     */
    private void setFinalScore(double finalScore, boolean isPass) {
        // For example, 80 becomes "80.00". The spans below assume the template returned by
        // getString begins with this score text.
        String score = String.format("%.2f", finalScore);//保留两位小数

        String hintFinal = getString(R.string.examine_final_score, score);
        SpannableString styledText = new SpannableString(hintFinal);
        try {
            // The score part gets the 28sp style, and the rest of the string gets 20sp.
            styledText.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.style_text_size_28sp), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isPass) {//是否及格
                styledText.setSpan(new ForegroundColorSpan(ColorArgbConstants.COLOR_46BC62), 0, score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                styledText.setSpan(new ForegroundColorSpan(ColorArgbConstants.COLOR_EE524D), 0, score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            styledText.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.style_text_size_20sp), score.length(), styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFinalScore.setText(styledText, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            // If the template is shorter than the score or a span range is invalid, setSpan
            // throws, and the exception is logged without updating the text.
            MyLog.e(e);
        }
    }

    /**
     * 处理事件--更新进度条
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProgressEventMain(ExamineProgressEvent msgEvent) {
        // Example with a total of 80: ticks draw 2, 4 and so on up to 80, then the tick at 82
        // exceeds the total, so the bar is pinned to 80 and the loop stops.
        if (mCurrentProgress > mTotalProgress) {
            pbTestScore.setProgress(mTotalProgress);
            handler.removeCallbacks(mRunnable);
        } else {
            pbTestScore.setProgress(msgEvent.getProgress());
            // Once reached, this check holds on every later tick, so the colour and the score text
            // are set again on each step until the loop ends.
            if (msgEvent.getProgress() >= mPassProgress) {
                pbTestScore.setCircleProgressColor(ColorArgbConstants.COLOR_46BC62);
                setFinalScore(mFinalScore, true);
            }
            // The loop continues only through this repost; nothing else schedules the runnable
            // again.
            handler.postDelayed(mRunnable, 20);
        }
        MyLog.a("当前进度：" + msgEvent.getProgress() + "  " + "总进度 = " + mTotalProgress);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further progress events from reaching this activity; the handler
        // loop itself is not cancelled here.
        unregisterEventBus();
        super.onDestroy();
    }

    //添加循环事件,更新进度
    class ProgressRunnable implements Runnable {
        /**
         * A single event object is reused and updated in place before each post.
         */
        private ExamineProgressEvent event;

        public ProgressRunnable() {
            this.event = new ExamineProgressEvent(mCurrentProgress);
        }

        @Override
        public void run() {
            // Two percentage points every 20 ms, so a bar at 80 takes about 40 ticks, or 0.8 s.
            mCurrentProgress += 2;
            event.setProgress(mCurrentProgress);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header views take the first positions, so their count is subtracted to index
        // mHistoryList.
        if (position >= mLoadMoreListView.getHeaderViewsCount()) {//除去header位置的监听
            ExamineResultHistoryEntity entity = mHistoryList.get(position - mLoadMoreListView.getHeaderViewsCount());
            // Checked in order: an attempt still being assessed or not yet submitted only shows a
            // hint, and only the remaining attempts request answers.
            if ("ASSESSING".equals(entity.getHistoryStatus())) {
                ToastUtil.showToast(getApplicationContext(), R.string.hint_examine_assessing);
            } else if (entity.getIsSubmit() == 0) {//未提交考试 为0
                ToastUtil.showToast(getApplicationContext(), R.string.hint_examine_not_submit);
            } else {
                requestTestHasAnswer(entity.getActTestHistoryId());
            }
        }
    }

    /**
     * 请求答案列表
     */
    private void requestTestHasAnswer(final int mActTestHistoryId) {
        // The answer request needs a module id, so when only actTestAttId was passed a tap does
        // nothing.
        if (mModuleId != -1) {
            showProgressDialog(R.string.alert_load_ing);
            mActionImpl.getAnswerList(mModuleId, mActTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
                @Override
                public void onSuccess(ExamineTestAnswerApiResponse apiResponse) {
                    if (apiResponse.getCode() == 0) {
                        // The answer screen opens only for response code 0; the dialog is
                        // dismissed in every case.
                        jumpTestAnswer(apiResponse, mActTestHistoryId);
                    }
                    dismissDialog();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    dismissDialog();
                }
            });
        }
    }

    private void jumpTestAnswer(ExamineTestAnswerApiResponse mTestHasAnswer, int mActTestHistoryId) {
        Intent intent = new Intent(getApplicationContext(), ExamineTestAnswerActivity.class);
        intent.putExtra("isTest", false);//是否做试卷
        intent.putExtra("testAnswer", mTestHasAnswer);
        intent.putExtra("actTestHistoryId", mActTestHistoryId);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear the list before adding the fresh
        // rows.
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestData();
    }
}
