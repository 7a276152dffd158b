/*
 * Binds each comment entry to a row showing the comment text, a preview of the shared item and a
 * relative date. The preview shows the shared image when one is present and otherwise the shared
 * title. The date reads today or yesterday when getDateFormat returns 0 or 1, and otherwise shows
 * a day-and-month string whose first two characters are styled larger than the rest. The layout,
 * the holder creation and the row binding reach BaseListAdapter through getLayout, getViewHolder
 * and initializeViews.
 */
package com.weldano.sunmobile.schoolmate.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateCommentEntity;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateShareEntity;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 校友会-评论-适配器
 */

public class SchoolmateCommentAdapter extends BaseListAdapter<SchoolmateCommentEntity> {

    public SchoolmateCommentAdapter(Context context, List<SchoolmateCommentEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.schoolmate_adp_comment;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(SchoolmateCommentEntity object, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        //评论
        String content = object.getCommentContent();
        // Empty or missing comment text leaves the view's current text unchanged.
        if (!StrUtil.isEmpty(content)) {
            viewHolder.tvContentComment.setText(content);
        }

        SchoolmateShareEntity entity = object.getShareEntity();
        // With no shared entity, the visibility of both the image and the title is left unchanged.
        if (entity != null) {
            String shareImg = entity.getShareImg();
            // The image and the title are mutually exclusive: one is made visible and the other is
            // set to gone.
            if (!StrUtil.isEmpty(shareImg)) {
                viewHolder.ivImgComment.setVisibility(View.VISIBLE);
                viewHolder.tvTitleComment.setVisibility(View.GONE);
                ImageLoad.getInstance().displayImage(context, viewHolder.ivImgComment, shareImg, R.drawable.include_course_default, R.drawable.include_course_default);
            } else {
                viewHolder.ivImgComment.setVisibility(View.GONE);
                viewHolder.tvTitleComment.setVisibility(View.VISIBLE);
                viewHolder.tvTitleComment.setText(entity.getShareTitle());
            }
        }

        //时间
        String date = object.getCreateDate();
        long days = getDateFormat(date);
        // Any other result falls through to the formatted date, including counts of 2 or more and
        // negative values from future times.
        if (days == 0) {
            viewHolder.tvDateComment.setText(context.getResources().getString(R.string.today));
        } else if (days == 1) {
            viewHolder.tvDateComment.setText(context.getResources().getString(R.string.yesterday));
        } else {
            // The creation time is parsed to millis again, formatted with the pattern ddMM, and
            // then inserted into the schoolmate_share_date string resource.
            date = DateUtil.getStringByFormat(DateUtil.getMillis(date), "ddMM");
            date = context.getResources().getString(R.string.schoolmate_share_date, date);
            SpannableString styledText = new SpannableString(date);
            // Characters 0 and 1 get the 20sp style and the rest get the 14sp style, so the
            // formatted string needs at least two characters for these spans.
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style_text_size_20sp), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style_text_size_14sp), 2, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvDateComment.setText(styledText, TextView.BufferType.SPANNABLE);
        }
    }
    /**
     * 计算距今的天数
     *
     * @param date
     */
    private long getDateFormat(String date) {
        long now = Calendar.getInstance().getTimeInMillis();
        long main = DateUtil.getMillis(date);
        // This counts calendar days in the device's time zone, not 24-hour blocks. The divisor is
        // 86,400,000 ms, which fits in an int. An entry from late yesterday gives 1 ("yesterday").
        // A future time gives 0 or a negative value.
        TimeZone tz = TimeZone.getDefault();
        long dayMillis = 1 * 24 * 60 * 60 * 1000;
        // Adding each instant's own offset shifts it to local wall-clock time, so integer division
        // by dayMillis gives a local day index. Example: 01:00 today and 09:00 two days earlier
        // have day indexes that differ by 2, although only 40 hours have passed, so the row shows
        // the formatted date.
        long days = (now + tz.getOffset(now)) / dayMillis - (main + tz.getOffset(main)) / dayMillis;
        return days;
    }

    protected static class ViewHolder extends BaseListAdapter.ViewHolder {

        private TextView tvDateComment;
        private TextView tvContentComment;
        private ImageView ivImgComment;
        private TextView tvTitleComment;


        public ViewHolder(View convertView) {
            tvDateComment = (TextView) convertView.findViewById(R.id.tv_date_comment);
            tvContentComment = (TextView) convertView.findViewById(R.id.tv_content_comment);
            ivImgComment = (ImageView) convertView.findViewById(R.id.iv_img_comment);
            tvTitleComment = (TextView) convertView.findViewById(R.id.tv_title_comment);
        }

    }
}
