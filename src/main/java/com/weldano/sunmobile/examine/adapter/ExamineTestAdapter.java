/*
 * Binds exam activity entries to list rows by overriding BaseListAdapter's hooks for the layout,
 * the holder and per-row binding. Each row shows the exam name and a start–end time range. It also
 * shows an optional colored result label derived from the status code, and an appointment label
 * only when the appointment status is 1. Every label's visibility is set on each bind, so a
 * recycled row does not keep a label from an earlier entry.
 */
package com.weldano.sunmobile.examine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.examine.ExamineTestEntity;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.List;

public class ExamineTestAdapter extends BaseListAdapter<ExamineTestEntity>
{
    public ExamineTestAdapter(Context context, List<ExamineTestEntity> list)
    {
        super(context, list);
    }

    @Override protected int getLayout()
    {
        return R.layout.examine_adp_test;
    }

    @Override protected ViewHolder getViewHolder(View itemView)
    {
        return new ViewHolder(itemView);
    }

    @Override protected void initializeViews(ExamineTestEntity testEntity, BaseListAdapter.ViewHolder holder,
            int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        //考试名称
        viewHolder.tvExamineName.setText(testEntity.getExamActivityName());
        //考试时间
        String startDate = testEntity.getExamStartDate();
        // Both dates follow the same rule: an empty value shows as "--", otherwise DateUtil
        // reformats it to "yyyy-MM-dd HH:mm".
        if (StrUtil.isEmpty(startDate))
        {
            startDate = "--";
        } else
        {
            startDate = DateUtil.getStringByFormat(startDate, "yyyy-MM-dd HH:mm");
        }
        String endDate = testEntity.getExamEndDate();
        if (StrUtil.isEmpty(endDate))
        {
            endDate = "--";
        } else
        {
            endDate = DateUtil.getStringByFormat(endDate, "yyyy-MM-dd HH:mm");
        }
        // train_detail_date takes two placeholders, start then end, so an entry with neither date
        // shows "--" on both sides.
        String date = context.getString(R.string.train_detail_date, startDate, endDate);
        viewHolder.tvExamineDate.setText(date);
        //考试状态文字
        String status = testEntity.getExamStatus();
        initExamineState(viewHolder.tvExamineState, status);
        //预约状态文字
        viewHolder.tvExamineAppointStatus.setVisibility(testEntity.getAppointStatus() == 1 ? View.VISIBLE : View.GONE);
        if (testEntity.getAppointStatus() == 1)
        {
            viewHolder.tvExamineAppointStatus.setText(R.string.examine_status_appoint);
        }
    }

    /**
     * 考试状态文字
     */
    private void initExamineState(TextView textView, String status)
    {
        // Maps a status code to a string resource and a color, with -1 meaning hide. NOTSTART,
        // null and any unknown code hide the view. ASSESSING and F share the same red, and P is
        // green.
        int resString = -1, resColor = -1;
        if (status != null)
        {
            switch (status)
            {
                case "NOTSTART":
                {//尚未开始，不显示
                    resString = -1;
                    resColor = -1;
                    break;
                }
                case "ASSESSING":
                {//评估中
                    resString = R.string.examine_state_assessing;
                    resColor = Color.rgb(238, 82, 77);
                    break;
                }
                case "F":
                {//不合格
                    resString = R.string.examine_state_not_pass;
                    resColor = Color.rgb(238, 82, 77);
                    break;
                }
                case "P":
                {//合格
                    resString = R.string.examine_state_pass;
                    resColor = Color.rgb(70, 188, 98);
                    break;
                }
            }
        }
        // -1 cannot collide with the colors used here. Color.rgb sets full alpha, so rgb(238, 82,
        // 77) is 0xFFEE524D, while -1 is 0xFFFFFFFF (white), which no case here produces.
        if (resString == -1 || resColor == -1)
        {
            textView.setVisibility(View.GONE);
        } else
        {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(resColor);
            textView.setText(resString);
        }
    }

    /**
     * Holder for one row; ExamineTestAdapter$ViewHolder$$ViewBinder fills its four fields when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder
    {
        @Bind(R.id.tv_examine_name) TextView tvExamineName;

        @Bind(R.id.tv_examine_state) TextView tvExamineState;

        @Bind(R.id.tv_examine_date) TextView tvExamineDate;

        @Bind(R.id.tv_examine_appointStatus) TextView tvExamineAppointStatus;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
