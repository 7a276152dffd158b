/*
 * Adapter that shows LiveTrailerTeacherEntity items as teacher rows with a round head image, name,
 * tag and introduction. Rows are built through the base adapter's getLayout and getViewHolder, and
 * initializeViews fills each row's own ViewHolder from the item at that position.
 */
package com.weldano.sunmobile.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.live.LiveTrailerTeacherEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * 直播-预告-讲师信息
 */

public class LiveTrailerDetailTeacherAdapter extends BaseListAdapter<LiveTrailerTeacherEntity> {
    /**
     * These adapter-level fields are set only when a binding is run against the adapter itself;
     * initializeViews writes to the ViewHolder's fields instead.
     */
    @Bind(R.id.img_teacherHead)
    CircleImageView imgTeacherHead;
    @Bind(R.id.tv_teacherIntroduction)
    TextView tvTeacherIntroduction;
    @Bind(R.id.tv_teacherName)
    TextView tvTeacherName;
    @Bind(R.id.tv_teacherTag)
    TextView tvTeacherTag;

    public LiveTrailerDetailTeacherAdapter(Context context, List<LiveTrailerTeacherEntity> snippets) {
        super(context, snippets);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_adp_trailer_detail_teacher;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(LiveTrailerTeacherEntity object, BaseListAdapter.ViewHolder holder, int position) {
        // The head image is loaded from getImg with default_course_270 passed for both fallback
        // drawables, and the tag label shows the entity's title rather than its name.
        ViewHolder pHolder = (ViewHolder) holder;

        // 讲师头像
        ImageLoad.getInstance().displayImage(context, pHolder.imgTeacherHead, object.getImg(),
                R.drawable.default_course_270, R.drawable.default_course_270);
        // 讲师简介
        pHolder.tvTeacherIntroduction.setText(object.getIntroduction());
        // 讲师称谓
        pHolder.tvTeacherName.setText(object.getTeacherName());
        // 讲师标签
        pHolder.tvTeacherTag.setText(object.getTitle());
    }

    /**
     * Holds one row's views; its constructor binds all four fields from the row view when
     * getViewHolder creates it.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.img_teacherHead)
        CircleImageView imgTeacherHead;
        @Bind(R.id.tv_teacherName)
        TextView tvTeacherName;
        @Bind(R.id.tv_teacherTag)
        TextView tvTeacherTag;
        @Bind(R.id.tv_teacherIntroduction)
        TextView tvTeacherIntroduction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
