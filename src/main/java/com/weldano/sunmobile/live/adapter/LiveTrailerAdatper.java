/*
 * Shows upcoming live sessions in a BaseListAdapter. The base class inflates live_adp_trailer and
 * gets its holder from getViewHolder. initializeViews then loads the cover image through ImageLoad
 * and fills the title, introduction, start time and teacher, the last two through format strings.
 * The status text depends on the entry's sign-up flag.
 */
package com.weldano.sunmobile.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.live.LiveTrailerEntity;

import java.util.List;

/**
 * 直播列表
 */
public class LiveTrailerAdatper extends BaseListAdapter<LiveTrailerEntity> {

    public LiveTrailerAdatper(Context context, List<LiveTrailerEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_adp_trailer;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(LiveTrailerEntity object, BaseListAdapter.ViewHolder holder, int position) {
        // Casts without a check. This works only because getViewHolder always returns this
        // adapter's ViewHolder.
        ViewHolder viewholder = (ViewHolder) holder;

        // The cover URL comes from getCoverimg(); the same default drawable is passed for both
        // fallback image arguments.
        ImageLoad.getInstance().displayImage(context,
                viewholder.imgLiveCover,
                object.getCoverimg(),
                R.drawable.default_course_270,
                R.drawable.default_course_270);

        // The start time and teacher name are inserted into the live_date and live_teacher format
        // strings, not set as raw text.
        viewholder.tvLiveDate.setText(context.getResources().getString(R.string.live_date, object.getStarttime()));
        viewholder.tvLiveDescriptions.setText(object.getIntroduction());
        viewholder.tvLiveTeacher.setText(context.getResources().getString(R.string.live_teacher, object.getTeacherName()));
        viewholder.tvLiveTitle.setText(object.getTitle());
        // Only a value of 1 shows the already-enrolled text; any other value shows the enrolling
        // text.
        if (object.getSignUp() == 1) {
            viewholder.tvLiveStatus.setText(R.string.live_click_enroll_already);
        } else {
            viewholder.tvLiveStatus.setText(R.string.live_enrolling);
        }
    }

    /**
     * 页面控件
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.img_liveCover)
        ImageView imgLiveCover;
        @Bind(R.id.tv_liveTitle)
        TextView tvLiveTitle;
        @Bind(R.id.tv_liveDescriptions)
        TextView tvLiveDescriptions;
        @Bind(R.id.tv_liveDate)
        TextView tvLiveDate;
        @Bind(R.id.tv_liveTeacher)
        TextView tvLiveTeacher;
        @Bind(R.id.tv_liveStatus)
        TextView tvLiveStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
