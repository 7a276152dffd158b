/*
 * Feeds a ListView whose rows show catalog entries first and course entries after them, both drawn
 * from one row layout with two sections. getCount stores the catalog length in catalogSize.
 * getView uses that value to pick a row's section and to turn later positions into course-list
 * indexes, so it depends on getCount having run on the current lists. Course rows carry a praise
 * control that calls AppActionImpl.zan and, on success, flips the course's praised flag and count
 * locally.
 */
package com.weldano.sunmobile.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.ZanApiResponse;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.train.CourseListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 目录Adapter
 */
public class TrainClassCatalogAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<CatalogEntity> mCatalogEntityList;
    private List<CourseListEntity> mCourseEntityList;
    private ViewHolder mViewHolder;
    /**
     * Length of mCatalogEntityList as last seen by getCount; it is 0 until getCount runs.
     */
    private int catalogSize;
    /**
     * Both constructors set it to true, so getCount always counts the catalog rows.
     */
    private boolean hasCatalog;
    /**
     * Created on the first praise click and then reused for every later click.
     */
    private AppActionImpl mActionImpl;

    /**
     * Catalog rows only: the course list is empty.
     */
    public TrainClassCatalogAdapter(Context context, List<CatalogEntity> catalogEntityList) {
        hasCatalog = true;
        mContext = context;
        mCatalogEntityList = catalogEntityList;
        // An empty course list keeps getCount and getView from touching a null list when only
        // catalog entries are shown.
        mCourseEntityList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public TrainClassCatalogAdapter(Context mContext, List<CatalogEntity> catalogEntityList, List<CourseListEntity>
            mCourseEntityList) {
        this.hasCatalog = true;
        this.mContext = mContext;
        this.mCatalogEntityList = catalogEntityList;
        this.mCourseEntityList = mCourseEntityList;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCatalogSize() {
        return catalogSize;
    }


    public boolean isHasCatalog() {
        return hasCatalog;
    }

    /**
     * For example, 3 catalog entries and 5 courses give 8 rows: positions 0 to 2 are catalog rows
     * and positions 3 to 7 are course rows.
     */
    @Override
    public int getCount() {
        int size;
        if (hasCatalog) {
            catalogSize = mCatalogEntityList.size();
            size = catalogSize + mCourseEntityList.size();
        } else {
            size = mCourseEntityList.size();
        }
        return size;
    }

    /**
     * Rows are not exposed as items: getItem returns null and getItemId returns 0 for every
     * position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View abView, ViewGroup viewGroup) {
        // The holder is taken from the recycled view's tag, or a new holder is made and tagged
        // onto a freshly inflated row.
        mViewHolder = null;
        if (abView == null) {
            abView = mInflater.inflate(R.layout.train_adp_catalog, null);
            mViewHolder = new ViewHolder(abView);
            abView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) abView.getTag();

        }

        // Index into mCourseEntityList for course rows; with catalogSize 3, position 4 maps to
        // course 1. It is negative for catalog rows but is read only in the course branch.
        int position = i - catalogSize;


        if (hasCatalog && i < catalogSize) {
            // 目录
            mViewHolder.rlStudy.setVisibility(View.VISIBLE);
            mViewHolder.llTrain.setVisibility(View.GONE);
            final CatalogEntity catalogEntity = mCatalogEntityList.get(i);
            mViewHolder.studyIvGo.setVisibility(View.VISIBLE);
            mViewHolder.studyIvViews.setVisibility(View.GONE);
            mViewHolder.studyTvViews.setVisibility(View.GONE);
            mViewHolder.studyTvTitle.setText(catalogEntity.getCatalogName());
            mViewHolder.studyTvSubtitle.setText("");
            mViewHolder.studyTvDate.setText(catalogEntity.getCatalogCreateDate());
            ImageLoad.getInstance().displayImage(mContext, mViewHolder.studyIvImg, catalogEntity.getCatalogImg(), R.mipmap.include_course_default, R.mipmap.include_course_default);
        } else {
            //课程列表
            mViewHolder.rlStudy.setVisibility(View.GONE);
            mViewHolder.llTrain.setVisibility(View.VISIBLE);
            // Final so the praise listener below keeps this row's entity.
            final CourseListEntity courseEntity = mCourseEntityList.get(position);
            ImageLoad.getInstance().displayImage(mContext, mViewHolder.ivTrainImg, courseEntity.getCourseImg(), R
                    .drawable.include_course_default, R.drawable.include_course_default);
            // Only the text before the first space is shown. A value made only of spaces splits
            // into an empty array, so the check then leaves the date text as the recycled row had
            // it.
            String date = courseEntity.getStartDate();
            String[] dateSplit = date.split(" ");
            if (dateSplit.length > 0) {
                mViewHolder.tvDateTrain.setText(dateSplit[0]);
            }
            mViewHolder.tvAddressTrain.setText(courseEntity.getCourseAddress());
            mViewHolder.tvNameTrain.setText(courseEntity.getCourseName());
            mViewHolder.tvPraiseTrain.setText(String.valueOf(courseEntity.getZanTotal()));
            // The icon is selected only when alreadyZan is exactly 1; any other value shows it
            // unselected.
            mViewHolder.ivPraiseTrain.setSelected(courseEntity.getAlreadyZan() == 1);
            String enrollStatus = courseEntity.getEnrollStatus();
            // The literal sits on the left of equals, so a null status falls through to the last
            // image.
            if ("ENROLLED".equals(enrollStatus)) {
                mViewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_pass);
            } else if ("APPROVING".equals(enrollStatus)) {
                mViewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_reply);
            } else if ("REJECTED".equals(enrollStatus)) {
                mViewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_refused);
            } else {
                mViewHolder.ivStateTrain.setImageResource(R.drawable.train_enroll_fall);
            }
            // A new listener replaces the old one on every bind, so a recycled row's praise
            // control acts on its current course.
            mViewHolder.llPraiseTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionImpl == null) {
                        mActionImpl = new AppActionImpl(mContext);
                    }
                    mActionImpl.zan("C", courseEntity.getCourseId(), new IActionCallbackListener<ZanApiResponse>() {
                        @Override
                        public void onSuccess(ZanApiResponse zanApiResponse, Object... params) {
                            // Only a response code of 0 changes local state: the flag flips and
                            // the count moves by one, so a praised course with 7 becomes unpraised
                            // with 6.
                            if (zanApiResponse.getCode() == 0) {
                                if (courseEntity.getAlreadyZan() == 1) {
                                    courseEntity.setAlreadyZan(0);
                                    courseEntity.setZanTotal(courseEntity.getZanTotal() - 1);
                                } else {
                                    courseEntity.setAlreadyZan(1);
                                    courseEntity.setZanTotal(courseEntity.getZanTotal() + 1);
                                }
                                // Redraws all rows so the praise icon and count show the changed
                                // entity.
                                notifyDataSetChanged();
                            }
                        }

                        // A failed request leaves the flag and count as they were.
                        @Override
                        public void onFailure(String errorCode, String errorMessage) {

                        }
                    });
                }
            });

        }


        return abView;
    }

    /**
     * 布局内容ViewHolder
     */
    static class ViewHolder {

        //图片
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        //标题
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        //副标题
        @Bind(R.id.study_tv_subtitle)
        TextView studyTvSubtitle;
        //箭头
        @Bind(R.id.study_iv_go)
        ImageView studyIvGo;
        //日期
        @Bind(R.id.study_tv_date)
        TextView studyTvDate;
        //浏览量
        @Bind(R.id.study_tv_views)
        TextView studyTvViews;
        //眼睛
        @Bind(R.id.study_iv_views)
        ImageView studyIvViews;

        @Bind(R.id.rl_study)
        RelativeLayout rlStudy;

        //==========培训课程字段==========
        //课程背景图
        @Bind(R.id.iv_train_img)
        ImageView ivTrainImg;
        //赞图标
        @Bind(R.id.iv_praise_train)
        ImageView ivPraiseTrain;
        //赞个数
        @Bind(R.id.tv_praise_train)
        TextView tvPraiseTrain;
        //赞布局
        @Bind(R.id.ll_praise_train)
        LinearLayout llPraiseTrain;
        //课程状态
        @Bind(R.id.iv_state_train)
        ImageView ivStateTrain;
        //课程名称
        @Bind(R.id.tv_name_train)
        TextView tvNameTrain;
        //课程日期
        @Bind(R.id.tv_date_train)
        TextView tvDateTrain;
        //课程地址
        @Bind(R.id.tv_address_train)
        TextView tvAddressTrain;

        @Bind(R.id.ll_train)
        LinearLayout llTrain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
