/*
 * Binds each share entry to a row with optional text, the first shared image, a title and a
 * relative date. The text and the image are hidden when empty, and the title is hidden for target
 * type D and shown otherwise. getDateFormat turns the creation time into a count of local calendar
 * days, which selects today, yesterday or a styled day-and-month string. BaseListAdapter receives
 * the layout, the holder and the binding through getLayout, getViewHolder and initializeViews.
 */
package com.weldano.sunmobile.schoolmate.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateShareListEntity;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 校友会-分享-适配器
 */

public class SchoolmateShareAdapter extends BaseListAdapter<SchoolmateShareListEntity> {

    public SchoolmateShareAdapter(Context context, List<SchoolmateShareListEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.schoolmate_adp_share;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(SchoolmateShareListEntity object, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        //内容
        String content = object.getContent();

        // Both branches set the visibility, so the state of the text view depends only on this
        // entry.
        if (StrUtil.isEmpty(content)) {
            viewHolder.tvContentShare.setVisibility(View.GONE);
        } else {
            viewHolder.tvContentShare.setVisibility(View.VISIBLE);
            viewHolder.tvContentShare.setText(content);
        }

        String shareImg = null;
        List<String> shareImgList = object.getShareImgList();
        // Only the first URL is used. A null or empty list leaves shareImg null, which hides the
        // image.
        if (shareImgList != null && shareImgList.size() > 0) {
            shareImg = shareImgList.get(0);
        }
        if (StrUtil.isEmpty(shareImg)) {
            viewHolder.ivImgShare.setVisibility(View.GONE);
        } else {
            viewHolder.ivImgShare.setVisibility(View.VISIBLE);
            setImage(shareImg, viewHolder.ivImgShare);
        }

        //标题
        String type = object.getTargetType();
        // equals is called on the literal, so a null type does not throw and the title is shown.
        if ("D".equals(type)) {
            viewHolder.tvTitleShare.setVisibility(View.GONE);
        } else {
            viewHolder.tvTitleShare.setVisibility(View.VISIBLE);
            viewHolder.tvTitleShare.setText(object.getTitle());
        }

        //时间
        String date = object.getCreateDate();
        long days = getDateFormat(date);
        // Any count of 2 or more, and any negative result from a future time, goes to the
        // formatted date branch.
        if (days == 0) {
            viewHolder.tvDateShare.setText(context.getResources().getString(R.string.today));
        } else if (days == 1) {
            viewHolder.tvDateShare.setText(context.getResources().getString(R.string.yesterday));
        } else {
            date = DateUtil.getStringByFormat(DateUtil.getMillis(date), "ddMM");
            date = context.getResources().getString(R.string.schoolmate_share_date, date);
            SpannableString styledText = new SpannableString(date);
            // The first two characters take the 20sp style and the remainder takes the 14sp style.
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style_text_size_20sp), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style_text_size_14sp), 2, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvDateShare.setText(styledText, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * 计算距今的天数
     * @param date
     */
    private long getDateFormat(String date) {
        long now = Calendar.getInstance().getTimeInMillis();
        long main = DateUtil.getMillis(date);
        // This counts calendar days in the device's time zone, not 24-hour blocks. An entry from
        // late yesterday gives 1 ("yesterday").
        TimeZone tz = TimeZone.getDefault();
        long dayMillis = 1 * 24 * 60 * 60 * 1000;
        // Each instant is shifted by its own offset, so a daylight-saving change between the two
        // still splits days at local midnight. A future time gives 0 or a negative value.
        long days = (now + tz.getOffset(now)) / dayMillis - (main + tz.getOffset(main)) / dayMillis;
        return days;
    }

    private void setImage(String url, ImageView iv) {
        // An empty URL hides the view. Otherwise the loader gets the URL, with the default course
        // drawable passed twice.
        if (TextUtils.isEmpty(url)) {
            iv.setVisibility(View.GONE);
        } else {
            ImageLoad.getInstance().displayImage(context, iv, url, R.drawable.include_course_default, R.drawable.include_course_default);
        }
    }

    protected static class ViewHolder extends BaseListAdapter.ViewHolder {

        private TextView tvDateShare;
        private ImageView ivImgShare;
        private TextView tvContentShare;
        private TextView tvTitleShare;


        /**
         * The four views are looked up once per holder, and initializeViews then reaches them
         * through these fields.
         */
        public ViewHolder(View convertView) {
            tvDateShare = (TextView) convertView.findViewById(R.id.tv_date_share);
            ivImgShare = (ImageView) convertView.findViewById(R.id.iv_img_share);
            tvContentShare = (TextView) convertView.findViewById(R.id.tv_content_share);
            tvTitleShare = (TextView) convertView.findViewById(R.id.tv_title_share);
        }

    }
}
