/*
 * Shows one examine question as a list: a header with the question HTML and a status image,
 * adapter rows for the options, and optional footers for a typed answer and the true answer.
 * initData reads the arguments, builds the adapter over an option list that starts empty, and adds
 * the header. Building the header posts a message whose handler later adds the footers, attaches
 * the adapter and fills the option list. Visibility callbacks refresh the adapter and pause or
 * resume the title web view, and getSaveUserAnswer returns the answers the adapter has collected.
 */
package com.weldano.sunmobile.examine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.examine.adapter.ExamineTestAnswerAdapter;
import com.weldano.sunmobile.model.app.examine.ExamineChopOptionEntity;
import com.weldano.sunmobile.model.app.examine.ExamineQuestionEntity;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.widget.MerchantWebView;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamineTestAnswerFragment extends BaseFragment {
    @Bind(R.id.lv_content_examine)
    ListView mLvContentExamine;
    private ExamineTestAnswerAdapter mAdapter;
    /**
     * Controls both the true-answer footer and the status image in the header; initData reads it
     * as true when the argument is absent.
     */
    private boolean isShowAnswer;
    /**
     * When true, the adapter and the fill-in field accept answers; otherwise the stored answer is
     * shown read-only.
     */
    private boolean isTest;
    private boolean isSurvey;
    private ExamineQuestionEntity mQuestionEntity;
    /**
     * This is the same list instance the adapter was built with; it stays empty until the handler
     * adds the question's options, so the list has no option rows before then.
     */
    ArrayList<ExamineChopOptionEntity> mChopOptionList;
    TestTitleViewHolder viewHolder;
    /**
     * Message 1 is handled after the current main-thread work, so the header added in initData is
     * already in place when the footers are added and setAdapter is called. The null check covers
     * a list view that was unbound before the message arrived.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                if (mLvContentExamine != null) {
                    if ("Q".equals(mQuestionEntity.getQuestionType())) {
                        mLvContentExamine.addFooterView(getWordOption());
                    }
                    if (isShowAnswer) {
                        mLvContentExamine.addFooterView(getShowTrueAnswer());
                    }
                    mLvContentExamine.setAdapter(mAdapter);
                    mChopOptionList.addAll(mQuestionEntity.getChopOptionList());

                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * @category 获得一个实例
     */
    public static ExamineTestAnswerFragment newInstance(ExamineQuestionEntity data, boolean isShowAnswer, boolean isTest, boolean isSurvey) {
        // These keys must match the ones read in initData, where a missing boolean reads as true.
        ExamineTestAnswerFragment fragment = new ExamineTestAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ExamineQuestionEntity", data);
        bundle.putBoolean("isShowAnswer", isShowAnswer);
        bundle.putBoolean("isTest", isTest);
        bundle.putBoolean("isSurvey", isSurvey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examine_frag_test_answer;
    }

    @Override
    public void initWidget() {
        showContent();
        mLvContentExamine.setDividerHeight(0);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        Serializable questionEntity = arguments.getSerializable(
                "ExamineQuestionEntity");
        isShowAnswer = arguments.getBoolean("isShowAnswer", true);
        isTest = arguments.getBoolean("isTest", true);
        isSurvey = arguments.getBoolean("isSurvey", true);
        // When the argument is missing or of another type, no adapter, header or message is
        // created, so the list stays empty and getSaveUserAnswer returns null.
        if (questionEntity instanceof ExamineQuestionEntity) {
            mQuestionEntity = (ExamineQuestionEntity) questionEntity;
            mChopOptionList = new ArrayList<>();
            mAdapter = new ExamineTestAnswerAdapter(this, mChopOptionList, mQuestionEntity, isSurvey);
            mAdapter.setEditAnswer(isTest);
            // mLvContentExamine must already be bound at this point, and this header goes in
            // before the handler's setAdapter call.
            mLvContentExamine.addHeaderView(getTestTitleView());

        }

    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * @category 获得头视图
     */
    private View getTestTitleView() {
        View header = LayoutInflater.from(getContext())
                .inflate(R.layout.examine_test_header, null, false);
        viewHolder = new TestTitleViewHolder(header);
        // The message is only queued here, not handled inside this call; its handler relies on
        // mQuestionEntity and mAdapter, which initData sets before building this header.
        handler.sendEmptyMessage(1);
        if (isShowAnswer) {
            viewHolder.ivTestStatus.setVisibility(View.VISIBLE);
            // The selected flag tracks isQuestionCorrect; when isShowAnswer is false, the image
            // keeps the visibility set in its layout.
            viewHolder.ivTestStatus.setSelected(mQuestionEntity.isQuestionCorrect());
        }
        viewHolder.csvTestTitle.loadHtml(mQuestionEntity.getQuestionText());
        return header;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Fill-in rows get their text watchers only while the page is visible, so rows bound
        // while the page was off screen are bound again when it is shown.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (viewHolder != null) {
            if (viewHolder.csvTestTitle != null) {
                viewHolder.csvTestTitle.onResume();
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (viewHolder != null) {
            if (viewHolder.csvTestTitle != null) {
                // Pausing the title web view while the page is hidden pairs with the onResume call
                // in onVisible.
                viewHolder.csvTestTitle.onPause();
            }
        }
    }

    /**
     * @category 获得文字性选项
     */
    private View getWordOption() {
        // The handler calls this only for questions of type "Q", and adds the result as a footer.
        View header = LayoutInflater.from(getContext())
                .inflate(R.layout.examine_exam_word, null, false);
        WordViewHolder wordViewHolder = new WordViewHolder(header);
        if (isTest) {
            final ArrayList<Object> userAnswer = mQuestionEntity.getUserAnswer();
            // Prefill uses the first stored answer; the watcher is added after setText, so the
            // prefill does not rewrite the list.
            if (userAnswer.size() > 0) {
                wordViewHolder.etTestWord.setText(userAnswer.get(0).toString());
            }
            wordViewHolder.etTestWord.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit replaces the whole list with the current text, so after the first
                    // change it holds exactly one entry.
                    userAnswer.clear();
                    userAnswer.add(s.toString());
                    MyLog.e("文字体的答案：" + s.toString());
                }
            });
            wordViewHolder.etTestWord.setFilters(new InputFilter[]{new EMoJiInputFilter(getContext())});

        } else {
            wordViewHolder.etTestWord.setText(mQuestionEntity.getUserAnswerText());
            // Not focusable, so outside test mode the shown answer cannot be edited.
            wordViewHolder.etTestWord.setFocusable(false);
        }
        return header;
    }

    /**
     * @category 获得尾视图，真实答案
     */
    private View getShowTrueAnswer() {
        View footer = LayoutInflater.from(getContext())
                .inflate(R.layout.examine_test_footer, null, false);
        TrueAnswerViewHolder trueAnswerViewHolder = new TrueAnswerViewHolder(footer);
        // trueAnswer must be non-null, since its length sets the boundary between the two spans.
        String trueAnswer = mQuestionEntity.getTrueAnswer();
        String resultString = getResources().getString(
                R.string.examine_answer_true, trueAnswer);
        SpannableString spannableString = new SpannableString(resultString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ColorArgbConstants.COLOR_323232);
        // The answer is taken to sit at the end of the formatted text. For example, with a
        // 12-character result and a 2-character answer, characters 0–10 get COLOR_323232 and
        // characters 10–12 get COLOR_666666.
        spannableString.setSpan(foregroundColorSpan, 0, resultString.length()
                - trueAnswer.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                ColorArgbConstants.COLOR_666666);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join that span.
        spannableString.setSpan(foregroundColorSpan1, resultString.length()
                - trueAnswer.length(), resultString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        trueAnswerViewHolder.tvTestTrueAnswer.setText(spannableString);
        return footer;
    }

    /**
     * 获取提交上去的题的list
     */
    public ArrayList<Object> getSaveUserAnswer() {
        // This is null until initData has built the adapter, and stays null when the question
        // argument was unusable.
        if (mAdapter != null) {
            return mAdapter.getSaveUserAnswerList();
        }
        return null;
    }

    /**
     * The holder fields are not private because the ViewBinder classes assign them directly when
     * ButterKnife.bind is called with the inflated view.
     */
    static class TestTitleViewHolder {
        @Bind(R.id.iv_test_status)
        ImageView ivTestStatus;
        @Bind(R.id.csv_test_title)
        MerchantWebView csvTestTitle;

        TestTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer text view that getShowTrueAnswer fills with the two-colour answer line.
     */
    static class TrueAnswerViewHolder {
        @Bind(R.id.tv_test_true_answer)
        TextView tvTestTrueAnswer;

        TrueAnswerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the fill-in edit text that getWordOption either wires to the user's answer list or
     * makes read-only.
     */
    static class WordViewHolder {
        @Bind(R.id.et_test_qaetid)
        EditText etTestWord;

        WordViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
