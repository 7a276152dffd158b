/*
 * Builds the rows of a course list, all drawn with the single study_adp_course layout. When a
 * catalog list is supplied, catalog entries come first and courses follow. getCount sets
 * catalogSize as a side effect, and getView subtracts that value to map a row position onto the
 * course list. getCount therefore has to run before getView, which the hosting list does when it
 * lays out rows. Rows of either kind can be recycled for the other, so each branch of getView sets
 * the visibility of studyIvGo, studyIvViews and studyTvViews explicitly.
 */
package com.weldano.sunmobile.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.utils.util.DateUtil;

import java.util.List;

/**
 * 我的学习内容列表adapter
 */
public class StudyCourseListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CourseEntity> mCourseEntityList;
    private List<CatalogEntity> mCatalogEntityList;

    /**
     * 是否有目录
     */
    private boolean hasCatalog = false;

    /**
     * Number of catalog rows at the head of the list. It stays 0 unless the catalog constructor
     * was used and getCount has run, and only getCount refreshes it.
     */
    private int catalogSize;

    /**
     * In course-only mode hasCatalog stays false and catalogSize stays 0, so row positions map
     * straight onto course indices.
     */
    public StudyCourseListAdapter(Context context, List<CourseEntity> courseResEntities) {
        mContext = context;
        mCourseEntityList = courseResEntities;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 构造函数，目录显示在内容之前
     */
    public StudyCourseListAdapter(Context context, List<CourseEntity> courseResEntities, List<CatalogEntity> catalogEntities) {
        // hasCatalog is set even if the catalog list is null, in which case getCount throws.
        mCatalogEntityList = catalogEntities;
        hasCatalog = true;
        mContext = context;
        mCourseEntityList = courseResEntities;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取目录数量
     */
    public int getCatalogSize() {
        // Returns the value cached by the last getCount call, not a fresh size of the catalog
        // list.
        return catalogSize;
    }

    /**
     * 是否有目录
     */
    public boolean isHasCatalog() {
        return hasCatalog;
    }


    @Override
    public int getCount() {
        int size;
        if (hasCatalog) {
            // Refreshes the offset used by getView; with 3 catalogs and 5 courses this sets
            // catalogSize to 3 and the method returns 8.
            catalogSize = mCatalogEntityList.size();
            size = mCatalogEntityList.size() + mCourseEntityList.size();
        } else {
            size = mCourseEntityList.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Rows mix two entity types and getItem yields null at every position, so getView reads
        // the lists directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same holder reuse as the catalog adapter: the holder is stored in the tag on first
        // inflation and read back when a row is recycled.
        mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.study_adp_course, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With catalogSize 3, position 1 shows catalog 1 and position 4 shows course 1 (4 − 3).
        // Without a catalog, catalogSize is 0 and newPosition equals position.
        int newPosition = position - catalogSize;
        if (hasCatalog && position < catalogSize) {// 显示目录列表
            CatalogEntity catalogEntity = mCatalogEntityList.get(position);
            mViewHolder.studyIvGo.setVisibility(View.VISIBLE);
            mViewHolder.studyIvViews.setVisibility(View.GONE);
            mViewHolder.studyTvViews.setVisibility(View.GONE);
            mViewHolder.studyTvTitle.setText(catalogEntity.getCatalogName());
            // Clears the subtitle, because a recycled row may still show a course description.
            mViewHolder.studyTvSubtitle.setText("");
            mViewHolder.studyTvDate.setText(catalogEntity.getCatalogCreateDate());
            ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, catalogEntity.getCatalogImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);
        } else {// 显示内容列表
            CourseEntity courseEntity = mCourseEntityList.get(newPosition);
            mViewHolder.studyTvTitle.setText(courseEntity.getCourseName());
            mViewHolder.studyTvSubtitle.setText(courseEntity.getCourseDesc());
            String date=courseEntity.getModifiedDate();
            // Reformats the modified date string to year-month-day hour:minute through DateUtil;
            // what happens with an unparsable or null string is decided there.
            mViewHolder.studyTvDate.setText(DateUtil.getStringByFormat(date,"yyyy-MM-dd HH:mm"));
            // String.valueOf keeps setText from treating the count as a string resource id, which
            // the setText(int) overload would do.
            mViewHolder.studyTvViews.setText(String.valueOf(courseEntity.getViewTotal()));
            ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, courseEntity.getCourseImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);
            // Hides studyIvGo and shows the view-count views, undoing what a recycled catalog row
            // set.
            mViewHolder.studyIvGo.setVisibility(View.GONE);
            mViewHolder.studyIvViews.setVisibility(View.VISIBLE);
            mViewHolder.studyTvViews.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private ViewHolder mViewHolder;

    /**
     * Holds the seven row views, bound once per inflated row by ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        @Bind(R.id.study_tv_date)
        TextView studyTvDate;
        @Bind(R.id.study_tv_views)
        TextView studyTvViews;
        @Bind(R.id.study_iv_views)
        ImageView studyIvViews;
        @Bind(R.id.study_iv_go)
        ImageView studyIvGo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
