/*
 * Binds study-map rows for both map list screens. BaseListAdapter inflates map_adp_list and asks
 * for a ViewHolder, then calls initializeViews with each StudyMapListEntity to fill its image,
 * texts, date range and view count. The listType given to the constructor picks the end-date
 * label: 1 shows the pass end time, 2 shows the pass success time, and any other value leaves the
 * label unset.
 */
package com.weldano.sunmobile.map.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.map.StudyMapListEntity;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.List;

public class MapListAdapter extends BaseListAdapter {

    /**
     * 0 from MapListFragment, and 1 or 2 from MapMineListFragment.
     */
    private int listType = 0;

    public MapListAdapter(Context context, List<StudyMapListEntity> list, int type) {
        super(context, list);
        listType = type;
    }

    @Override
    protected int getLayout() {
        return R.layout.map_adp_list;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(Object obj, BaseListAdapter.ViewHolder holder, int position) {
        StudyMapListEntity bean = (StudyMapListEntity) obj;
        ViewHolder viewHolder = (ViewHolder) holder;

        // The same default image is used both while loading and when loading fails.
        ImageLoad.getInstance().displayImage(context, viewHolder.studyIvImg, bean.getImg(), R.drawable.default_course_270, R.drawable.default_course_270);
        viewHolder.studyTvTitle.setText(bean.getName());
        viewHolder.studyTvSubtitle.setText(bean.getDesc());

        // The fixed text is used only when both dates are empty. Otherwise they are joined with
        // "-", so values A and B show "A-B", and a single missing side leaves one end of the dash
        // blank.
        if (StrUtil.isEmpty(bean.getStargametime()) && StrUtil.isEmpty(bean.getEndgametime())) {
            viewHolder.studyTvDate.setText(context.getString(R.string.enroll_time, "\u4e0d\u9650"));
        } else {
            viewHolder.studyTvDate.setText(context.getString(R.string.enroll_time, bean.getStargametime() + "-" + bean.getEndgametime()));
        }

        // pageview is turned into a string first; an int passed to setText would be read as a
        // resource id.
        viewHolder.studyTvViews.setText(String.valueOf(bean.getPageview()));

        // With listType 0 neither branch runs, so the label keeps whatever text the layout or an
        // earlier bind gave it.
        if (listType == 1) {
            viewHolder.studyTvEnddate.setText(context.getString(R.string.pass_end_time, bean.getFinisheddate()));
        } else if (listType == 2){
            viewHolder.studyTvEnddate.setText(context.getString(R.string.pass_success_time, bean.getFinisheddate()));
        }
    }

    /**
     * Views of one row, filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        @Bind(R.id.study_tv_date)
        TextView studyTvDate;
        @Bind(R.id.study_tv_enddate)
        TextView studyTvEnddate;
        @Bind(R.id.study_tv_views)
        TextView studyTvViews;
        @Bind(R.id.study_iv_views)
        ImageView studyIvViews;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
