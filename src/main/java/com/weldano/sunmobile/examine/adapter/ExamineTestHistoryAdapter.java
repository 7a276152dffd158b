/*
 * Fills one list row per past exam attempt: the submit time, a final score styled in two sizes and
 * two colours, a status label and a jump arrow. The base list adapter supplies the layout id and
 * creates the holder through getViewHolder, then calls initializeViews for each visible position.
 * The text and colour spans are built once in the constructor and reused on every row. Submitted
 * attempts get their label and arrow from initExamineState. Unsubmitted ones always show a red
 * "not submitted" label with the arrow visible.
 */
package com.weldano.sunmobile.examine.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.examine.ExamineResultHistoryEntity;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.util.DateUtil;

import java.util.List;

/**
 * 考试历史adapter
 */
public class ExamineTestHistoryAdapter extends BaseListAdapter<ExamineResultHistoryEntity> {

    /**
     * The two size spans need a Context to load their text styles, so the constructor creates them
     * rather than the field initialisers.
     */
    private TextAppearanceSpan mIntScoreSpan;
    private TextAppearanceSpan mStringScoreSpan;

    /**
     * The score digits take the green colour and the 20sp size. The words after them take the dark
     * colour and the 14sp size.
     */
    private ForegroundColorSpan mIntColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_46BC62);
    private ForegroundColorSpan mStringColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_323232);

    public ExamineTestHistoryAdapter(Context context, List<ExamineResultHistoryEntity> list) {
        super(context, list);
        mIntScoreSpan = new TextAppearanceSpan(context, R.style.style_text_size_20sp);
        mStringScoreSpan = new TextAppearanceSpan(context, R.style.style_text_size_14sp);
    }

    @Override
    protected int getLayout() {
        return R.layout.examine_adp_test_history;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(ExamineResultHistoryEntity info, BaseListAdapter.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;

        // Formats the submit date as minute-precision text, for example "2020-01-05 14:30".
        String date = DateUtil.getStringByFormat(info.getSubmitDate(), "yyyy-MM-dd HH:mm");
        holder.tvTestDate.setText(date);

        // The score is always shown with two decimals, so 85.5 becomes "85.50". An attempt still
        // being assessed shows "--" instead of a number.
        double historyFinalScore = info.getHistoryFinalScore();
        //评估中的考试不显示分数，显示为--
        String score = String.format("%.2f", historyFinalScore);
        if("ASSESSING".equals(info.getHistoryStatus())){
            score = "--";
        }
        // The span ranges assume the formatted resource text begins with the score. With "85.50",
        // characters 0 to 4 get the large green style and everything from index 5 to the end gets
        // the small dark style. If the score moves inside the resource string, these offsets will
        // style the wrong characters.
        SpannableString spanText = new SpannableString(context.getResources().getString(R.string.examine_final_score, score));
        spanText.setSpan(mIntScoreSpan, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(mIntColorSpan, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(mStringScoreSpan, score.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(mStringColorSpan, score.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvTestFinalScore.setText(spanText, TextView.BufferType.SPANNABLE);

        // Only a submitted attempt, one whose isSubmit is 1, reads the status string. Any other
        // value takes the fixed "not submitted" branch. That branch must set visibility
        // explicitly, because a recycled row may have hidden the label or the arrow for an earlier
        // item.
        if (info.getIsSubmit() == 1) {
            initExamineState(holder.tvTestStatus, holder.ivTestJump, info.getHistoryStatus());
        } else {
            holder.ivTestJump.setVisibility(View.VISIBLE);
            holder.tvTestStatus.setVisibility(View.VISIBLE);
            holder.tvTestStatus.setText(context.getResources().getString(R.string.examine_state_not_submit));
            holder.tvTestStatus.setTextColor(ColorArgbConstants.COLOR_EE524D);
        }
    }

    /**
     * 初始化考试状态
     */
    private void initExamineState(TextView textView, ImageView ivJump, String status) {
        //状态 NOTSTART(未开始) ASSESSING(评估中) P(通过) F(不通过)
        int resString = -1;
        int resColor = -1;

        // The arrow is reset to visible first, because a recycled row may have hidden it for an
        // ASSESSING item. Only the ASSESSING case hides it again.
        ivJump.setVisibility(View.VISIBLE);

        if (status != null) {
            switch (status) {
                case "NOTSTART":
                    break;
                case "ASSESSING":
                    resString = R.string.examine_state_assessing;
                    resColor = ColorArgbConstants.COLOR_EE524D;
                    ivJump.setVisibility(View.GONE);
                    break;
                case "P":
                    resString = R.string.examine_state_pass;
                    resColor = ColorArgbConstants.COLOR_46BC62;
                    break;
                case "F":
                    resString = R.string.examine_state_not_pass;
                    resColor = ColorArgbConstants.COLOR_EE524D;
                    break;
            }
        }

        // The label shows only when both the text and the colour were chosen by a case above.
        // Otherwise it is hidden, so the row shows no stale text.
        if (resString != -1 && resColor != -1) {
            textView.setVisibility(View.VISIBLE);

            textView.setTextColor(resColor);
            textView.setText(resString);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_test_date)
        TextView tvTestDate;
        @Bind(R.id.tv_test_final_score)
        TextView tvTestFinalScore;
        @Bind(R.id.tv_test_status)
        TextView tvTestStatus;
        @Bind(R.id.iv_test_jump)
        ImageView ivTestJump;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
