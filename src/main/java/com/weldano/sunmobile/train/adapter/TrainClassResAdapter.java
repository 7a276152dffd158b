/*
 * Shows a mixed list of course resources and surveys in a RecyclerView. Each item is a
 * StudyInfoEntity whose mType chooses which entity field is read and how the row is filled. All
 * rows share one layout and holder type. onBindViewHolder stores the position on the holder and
 * tags the click area with the holder, so one shared listener can report the clicked position to
 * the OnItemClickListener given to setOnItemClickListener. The holder also extends
 * DownloadItemViewHolder and turns download progress, pause and finish callbacks into changes on
 * the ring progress bar.
 */
package com.weldano.sunmobile.train.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.core.download.DownloadItemViewHolder;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.model.app.train.TrainSurveyEntity;
import com.weldano.sunmobile.utils.widget.RingProgressBar;

import java.util.List;

/**
 * 课程资源
 */
public class TrainClassResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values for StudyInfoEntity.mType, which getItemViewType also returns as the view type.
     */
    public static final int TYPE_RES_RES = 0;
    public static final int TYPE_RES_SURVEY = 1;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<StudyInfoEntity> mStudyInfoList;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * One listener serves every row. It reads the holder back from the clicked view's tag and
     * passes the holder's stored position as the third onItemClick argument, with a null parent, a
     * null view and id 0. mOnItemClickListener is expected to be set before a row is clicked.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                mOnItemClickListener.onItemClick(null, null, viewHolder.position, 0);
            }
        }
    };

    public TrainClassResAdapter(Context context, List<StudyInfoEntity> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mStudyInfoList = list;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, because both item types use the same layout and holder.
        View view = mLayoutInflater.inflate(R.layout.study_adp_infores, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Stored so the shared click listener can tell which item was clicked.
            viewHolder.position = position;

            viewHolder.studyRl.setTag(viewHolder);
            viewHolder.studyRl.setOnClickListener(itemOnClickListener);
            // A type other than the two constants leaves the row's icon and title as they were
            // last set.
            switch (mStudyInfoList.get(position).mType) {
                case TYPE_RES_RES:
                    fillViewByRes(viewHolder, mStudyInfoList.get(position).mCourseResEntity, position);
                    break;
                case TYPE_RES_SURVEY:
                    fillViewBySurvey(viewHolder, mStudyInfoList.get(position).mSurveyEntity);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Needs mSurveyEntity to be set on the item. The row shows the survey icon and the module
     * name, and hides the progress ring.
     */
    private void fillViewBySurvey(ViewHolder viewHolder, TrainSurveyEntity trainSurveyEntity) {
        viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
        viewHolder.studyTvTitle.setText(trainSurveyEntity.getModuleName());
        viewHolder.studyPbDownload.setVisibility(View.GONE);
    }

    /**
     * Needs mCourseResEntity to be set on the item. The progress ring is hidden for every
     * resource; a resType of "VIDEO" gets the video icon, and any other type gets the test icon.
     */
    private void fillViewByRes(ViewHolder viewHolder, CourseResEntity courseResEntity, int position) {

        viewHolder.studyTvTitle.setText(courseResEntity.getModuleName());
        viewHolder.studyPbDownload.setVisibility(View.GONE);

        if ("VIDEO".equals(courseResEntity.getResType())) {
            viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_video);
        } else {
            viewHolder.studyPbDownload.setVisibility(View.GONE);
            viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_test);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type straight from the entity, so the entity field matching mType must be
        // non-null.
        return mStudyInfoList.get(position).mType;
    }

    @Override
    public int getItemCount() {
        return mStudyInfoList.size();
    }


    static class ViewHolder extends DownloadItemViewHolder {
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_pb_download)
        RingProgressBar studyPbDownload;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        @Bind(R.id.study_rl)
        RelativeLayout studyRl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Negative values are clamped to 0 against a maximum of 100, so -5 shows as 0 of 100 and
         * 42 shows as 42 of 100.
         */
        private void updateProgress(int progress) {
            if (progress < 0) {
                progress = 0;
            }

            studyPbDownload.setMax(100);
            studyPbDownload.setProgress(progress);
        }

        /**
         * While a download is running, the ring shows the pause drawable.
         */
        @Override
        public void updateDownloadProgress(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_pause);
        }

        /**
         * While paused, the ring shows the continue drawable, drawn at the progress reached so
         * far.
         */
        @Override
        public void updateDownloadPaused(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_continue);
        }

        /**
         * Only the drawable changes here; the progress value stays as it was last set.
         */
        @Override
        public void onFinish() {
            studyPbDownload.setRingDrawable(R.drawable.study_down_completed);
        }

        @Override
        public void onError() {

        }
    }

    /**
     * Item wrapper. A TYPE_RES_RES item reads mCourseResEntity, and a TYPE_RES_SURVEY item reads
     * mSurveyEntity.
     */
    public static class StudyInfoEntity {
        public int mType;

        public CourseResEntity mCourseResEntity;
        public TrainSurveyEntity mSurveyEntity;

        public StudyInfoEntity(int type) {
            mType = type;
        }
    }

}
