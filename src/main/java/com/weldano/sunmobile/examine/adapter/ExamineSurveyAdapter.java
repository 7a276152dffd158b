/*
 * Binds questionnaire entries to list rows by overriding BaseListAdapter's hooks for the layout,
 * the holder and per-row binding. Each row shows the name, a formatted end date, and a fill or
 * submit label chosen by the status.
 */
package com.weldano.sunmobile.examine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.examine.ExamineSurveyEntity;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.List;

public class ExamineSurveyAdapter extends BaseListAdapter<ExamineSurveyEntity>
{
    public ExamineSurveyAdapter(Context context, List<ExamineSurveyEntity> list)
    {
        super(context, list);
    }

    @Override protected int getLayout()
    {
        return R.layout.examine_adp_survey;
    }

    @Override protected ViewHolder getViewHolder(View itemView)
    {
        return new ViewHolder(itemView);
    }

    @Override protected void initializeViews(ExamineSurveyEntity surveyEntity, BaseListAdapter.ViewHolder holder,
            int position)
    {
        try
        {
            // The cast holds because holders for this adapter come from getViewHolder above.
            ViewHolder viewHolder = (ViewHolder) holder;
            //问卷名称
            viewHolder.tvSurveyName.setText(surveyEntity.getQnName());
            //截止日期
            String startDate = surveyEntity.getEndDate();
            // Despite its name, startDate holds the end date. An empty value shows as "--";
            // otherwise the value is reformatted to year-month-day hour:minute.
            if (StrUtil.isEmpty(startDate))
            {
                startDate = "--";
            } else
            {
                startDate = DateUtil.getStringByFormat(startDate, "yyyy-MM-dd HH:mm");
            }
            // The formatted value fills the placeholder of the examine_survey_date string
            // resource.
            String date = context.getString(R.string.examine_survey_date, startDate);
            viewHolder.tvSurveyDate.setText(date);
            //问卷状态
            boolean empty = "NOTSTART".equals(surveyEntity.getQnStatus());
            // The flag is true only for the status NOTSTART, so a null or any other status gets
            // the submit label.
            if (empty)
            {
                viewHolder.tvSurveyStatus.setText(R.string.examine_survey_fill);
            } else
            {
                viewHolder.tvSurveyStatus.setText(R.string.examine_survey_submit);
            }
            // The selected state follows the same flag, so state-list resources in the row layout
            // can style the two labels differently.
            viewHolder.tvSurveyStatus.setSelected(empty);
        } catch (Exception e)
        {
        }
    }

    /**
     * Holder for one row; its fields are filled by ExamineSurveyAdapter$ViewHolder$$ViewBinder
     * when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder
    {
        @Bind(R.id.tv_survey_name) TextView tvSurveyName;

        @Bind(R.id.tv_survey_date) TextView tvSurveyDate;

        @Bind(R.id.tv_survey_status) TextView tvSurveyStatus;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
