/*
 * Feeds a RecyclerView from a flat list of StudyInfoEntity rows. Each row carries one of eight
 * type codes that pair a section title with its content rows for pre-tests, post-tests, resources
 * and surveys. getItemViewType returns a row's code, onCreateViewHolder turns the code into a
 * title or content holder, and onBindViewHolder fills that holder from the entity field that
 * matches the code. In course mode, video resource rows can show a download ring. Clicking it
 * checks the network, then hands the row's resource, the course and the video list to
 * DownloadTaskManager, which reports progress back through the holder's overridden callbacks.
 */
package com.weldano.sunmobile.study.adapter;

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
import com.weldano.sunmobile.core.download.DownloadTaskListener;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseExamEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.model.app.train.TrainSurveyEntity;
import com.weldano.sunmobile.utils.JumpPermissionUtil;
import com.weldano.sunmobile.utils.util.Network;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.RingProgressBar;

import java.util.List;

/**
 * 详情(数据)适配器类
 *
 */
public class StudyInfoResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //前测标题
    public static final int TYPE_PREXAM_TITLE = 0;
    //前测内容
    public static final int TYPE_PREXAM_CONTENT = 1;
    //后测标题
    public static final int TYPE_AFEXAM_TITLE = 2;
    //后测内容
    public static final int TYPE_AFEXAM_CONTENT = 3;
    //资源标题
    public static final int TYPE_RES_TITLE = 4;
    //资源内容
    public static final int TYPE_RES_CONENT = 5;
    //问卷标题
    public static final int TYPE_SURVEY_TITLE = 6;
    //问卷内容
    public static final int TYPE_SURVEY_CONTENT = 7;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 展现的数据对象
     */
    private List<StudyInfoEntity> mStudyInfoList;
    /**
     * The whole video list is passed to DownloadTaskManager on each download and again on listener
     * removal; it stays null when the survey constructor is used.
     */
    private List<CourseResEntity> mVideoResList;
    /**
     * item的监听
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * 布局加载器
     */
    private LayoutInflater mLayoutInflater;


    /**
     * 课程Entity
     */
    private CourseEntity mCourseEntity;

    /**
     * 问卷Entity
     */
    private TrainSurveyEntity mSurveyEntity;

    /**
     * 是否课程详情，当值为true时为课程详情，反之为其他详情
     */
    private boolean mIsCourse = true;

    /**
     * 设置item的监听
     *
     * @param onItemClickListener 定义点击item的监听
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // itemOnClickListener calls this listener directly, so it has to be set before content
        // rows can be clicked.
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * item点击的监听
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        // Reads the ViewHolder that onBindViewHolder stored as the row's tag and reports that
        // holder's bound position; the parent and view arguments are passed as null and the id as
        // 0.
        public void onClick(View v) {
            if (v.getTag() != null) {
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                mOnItemClickListener.onItemClick(null, null, viewHolder.position, 0);
            }
        }
    };

    /**
     * 下载任务点击的监听
     */
    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only download rings set up in fillViewByRes carry a tag here, and that tag is the
            // row's ViewHolder.
            if (v.getTag() != null) {
                switch (Network.getConnectedType(mContext)) {
                    // Any connection type other than Wi-Fi or the two mobile types, including no
                    // connection at all, only shows the no-network toast.
                    default:
                        ToastUtil.showToast(mContext, R.string.alert_network_none);
                        break;
                    case Network.TYPE_WIFI:
                        startDownLoad(v);
                        break;
                    case Network.TYPE_MOBILE:
                    case Network.TYPE_MOBILE_4G:
                        /**从用户设置中获取移动网络下是否限制下载*/
                        boolean IsWifiState = IMineActionImpl.getWifiState(mContext);
                        // When the user setting returns true, downloads over mobile data are
                        // refused with a toast; otherwise the download starts just as it would on
                        // Wi-Fi.
                        if (IsWifiState) {
                            ToastUtil.showToast(mContext, R.string.alert_network_mobile_pd);
                        } else {
                            startDownLoad(v);
                        }
                        break;
                }
            }
        }
    };


    /**
     * 课程构造
     *
     * @param context      课程Context
     * @param courseEntity 课程Entity
     * @param list         数据
     */
    public StudyInfoResAdapter(Context context, CourseEntity courseEntity, List<StudyInfoEntity> list, List<CourseResEntity> videoResList) {
        // Course mode keeps the course entity and the video list because the download ring and
        // startDownLoad need both later.
        this.mContext = context;
        this.mCourseEntity = courseEntity;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mStudyInfoList = list;
        this.mVideoResList = videoResList;
        this.mIsCourse = true;
    }

    /**
     * 问卷构造
     *
     * @param context 问卷Context
     * @param entity  问卷Entity
     * @param list    数据
     */
    public StudyInfoResAdapter(Context context, TrainSurveyEntity entity, List<StudyInfoEntity> list) {
        // Survey mode leaves the course entity and the video list null, and setting mIsCourse to
        // false keeps every download ring hidden.
        this.mContext = context;
        this.mSurveyEntity = entity;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mStudyInfoList = list;
        this.mIsCourse = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside the eight constants, so every StudyInfoEntity must
        // carry one of them.
        RecyclerView.ViewHolder viewHolder = null;
        //标题显示时用到的hodel
        if (viewType == TYPE_RES_TITLE || viewType == TYPE_PREXAM_TITLE || viewType == TYPE_AFEXAM_TITLE || viewType == TYPE_SURVEY_TITLE) {
            View view = mLayoutInflater.inflate(R.layout.study_adp_inforestop, parent, false);
            viewHolder = new TitleViewHolder(view);
        }
        //内容显示时用到的hodel
        else if (viewType == TYPE_RES_CONENT || viewType == TYPE_PREXAM_CONTENT || viewType == TYPE_AFEXAM_CONTENT || viewType == TYPE_SURVEY_CONTENT) {
            View view = mLayoutInflater.inflate(R.layout.study_adp_infores, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            //课程信息内容
            ViewHolder viewHolder = (ViewHolder) holder;
            // Holders are recycled, so the position is stored again on every bind; the click
            // handlers read it later to find the row's entity.
            viewHolder.position = position;
            viewHolder.studyRl.setTag(viewHolder);
            viewHolder.studyRl.setOnClickListener(itemOnClickListener);
            // Reads only the entity field that matches the type. For example, a row with type 5
            // (TYPE_RES_CONENT) reads mCourseResEntity, so that field must be set for such rows.
            switch (mStudyInfoList.get(position).mType) {
                case TYPE_PREXAM_CONTENT:
                    fillViewByTest(viewHolder, mStudyInfoList.get(position).mCourseExamEntity);
                    break;
                case TYPE_AFEXAM_CONTENT:
                    fillViewByTest(viewHolder, mStudyInfoList.get(position).mCourseExamEntity);
                    break;
                case TYPE_RES_CONENT:
                    fillViewByRes(viewHolder, mStudyInfoList.get(position).mCourseResEntity, position);
                    break;
                case TYPE_SURVEY_CONTENT:
                    fillViewBySurvey(viewHolder, mStudyInfoList.get(position).mTrainSurveyEntity);
                    break;
            }
        } else if (holder instanceof TitleViewHolder) {
            //课程信息标题
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // Title rows differ only in icon and text; the pre-test, post-test and survey titles
            // all use the test icon.
            switch (mStudyInfoList.get(position).mType) {
                case TYPE_PREXAM_TITLE:
                    fillTitleView(viewHolder, R.drawable.study_info_test, R.string.study_info_prtitle);
                    break;
                case TYPE_AFEXAM_TITLE:
                    fillTitleView(viewHolder, R.drawable.study_info_test, R.string.study_info_aftitle);
                    break;
                case TYPE_RES_TITLE:
                    fillTitleView(viewHolder, R.drawable.study_info_res, R.string.study_info_restitle);
                    break;
                case TYPE_SURVEY_TITLE:
                    fillTitleView(viewHolder, R.drawable.study_info_test, R.string.push_survey_title);
                    break;
            }
        }
    }

    /**
     * 填充标题布局的内容
     *
     * @param viewHolder 标题布局元素实体
     * @param studyImage 图标
     * @param resId      标题
     */
    private void fillTitleView(TitleViewHolder viewHolder, int studyImage, int resId) {
        viewHolder.studyIvTopimg.setBackgroundResource(studyImage);
        viewHolder.studyTvToptitle.setText(resId);
    }


    /**
     * 填充内容布局中考试的公用布局的内容
     *
     * @param entity     考试实体
     * @param viewHolder 布局元素实体
     */
    private void fillViewByTest(ViewHolder viewHolder, CourseExamEntity entity) {
        viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
        viewHolder.studyTvTitle.setText(entity.getModuleName());
        // Hides the ring because a recycled holder may still be showing it from an earlier video
        // row.
        viewHolder.studyPbDownload.setVisibility(View.GONE);
    }


    /**
     * 填充内容布局中问卷的公用布局的内容
     *
     * @param viewHolder 布局元素实体
     * @param entity     问卷实体
     */
    private void fillViewBySurvey(ViewHolder viewHolder, TrainSurveyEntity entity) {
        viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
        viewHolder.studyTvTitle.setText(entity.getModuleName());
        viewHolder.studyPbDownload.setVisibility(View.GONE);
    }

    /**
     * 填充内容布局中资源的公用布局的内容
     *
     * @param viewHolder     布局元素实体
     * @param courseResEntity 资源实体
     * @param position       资源在列表中的位置
     */
    private void fillViewByRes(ViewHolder viewHolder, CourseResEntity courseResEntity, int position) {
        viewHolder.studyTvTitle.setText(courseResEntity.getModuleName());
        // Only resources whose type is exactly "VIDEO" can get a download ring; every other
        // resource gets the test-resource icon and a hidden ring.
        if ("VIDEO".equals(courseResEntity.getResType())) {
            String resPath = courseResEntity.getResPath();
            // When there is no local path, falls back to the remote URL and writes it into the
            // entity, so later binds and downloads see that value.
            if (StrUtil.isEmpty(resPath)) {
                String resUrl = courseResEntity.getResUrl();
                if (!StrUtil.isEmpty(resUrl)) {
                    resPath = resUrl;
                    courseResEntity.setResPath(resPath);
                }
            }
            viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_video);
            // The ring appears only in course mode, with a course entity present, and when the
            // permission check on the course's allowDownload value returns false; in every other
            // case it is hidden.
            if (mIsCourse) {
                if (mCourseEntity != null) {
                    boolean isResDown = JumpPermissionUtil.getStudyResDownloadPermission(mCourseEntity.getAllowDownload());
                    if (isResDown) {
                        viewHolder.studyPbDownload.setVisibility(View.GONE);
                    } else {
                        viewHolder.studyPbDownload.setVisibility(View.VISIBLE);
                        viewHolder.studyPbDownload.setOnClickListener(taskActionOnClickListener);
                        // The tag lets taskActionOnClickListener and startDownLoad find this
                        // holder again. The fresh listener and the manager's current download info
                        // let the ring show any progress already made on this resource.
                        viewHolder.studyPbDownload.setTag(viewHolder);
                        viewHolder.setDownloadListener(new DownloadTaskListener());
                        viewHolder.setDownloadInfo(DownloadTaskManager.getImpl().getResDownloadInfo(courseResEntity));
                    }
                } else {
                    viewHolder.studyPbDownload.setVisibility(View.GONE);
                }
            } else {
                viewHolder.studyPbDownload.setVisibility(View.GONE);
            }
        } else {
            viewHolder.studyPbDownload.setVisibility(View.GONE);
            viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_test);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entity's stored code unchanged, so the codes in the list decide which holder
        // each row gets.
        return mStudyInfoList.get(position).mType;
    }

    @Override
    public int getItemCount() {
        return mStudyInfoList.size();
    }


    /**
     * 设置内容布局的布局元素实体
     */
    static class ViewHolder extends DownloadItemViewHolder {
        @Bind(R.id.study_rl)
        RelativeLayout studyRl;
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_pb_download)
        RingProgressBar studyPbDownload;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void updateProgress(int progress) {
            // Negative progress is clamped to 0 and the value is treated as a percentage out of
            // 100; values above 100 pass through unchanged.
            progress = progress < 0 ? 0 : progress;
            studyPbDownload.setMax(100);
            studyPbDownload.setProgress(progress);
        }

        /**
         * While a download is running the ring shows the pause icon; updateDownloadPaused switches
         * it to the continue icon.
         */
        @Override
        public void updateDownloadProgress(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_pause);
        }

        @Override
        public void updateDownloadPaused(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_continue);
        }

        /**
         * Completion only swaps the icon and leaves the progress value as it was last set.
         */
        @Override
        public void onFinish() {
            studyPbDownload.setRingDrawable(R.drawable.study_down_completed);

        }

        /**
         * An error leaves the ring exactly as it was.
         */
        @Override
        public void onError() {

        }
    }


    /**
     * 设置标题的hodel
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.study_iv_topimg)
        ImageView studyIvTopimg;
        @Bind(R.id.study_tv_toptitle)
        TextView studyTvToptitle;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 初始化下载任务
     *
     * @param v 被点击的下载控件
     */
    private void startDownLoad(View v) {
        // The tag is the holder set in fillViewByRes, and its position from the last bind selects
        // the resource in mStudyInfoList.
        DownloadItemViewHolder viewHolder = (DownloadItemViewHolder) v.getTag();
        DownloadTaskManager.getImpl().download(mCourseEntity, mStudyInfoList.get(viewHolder.position).mCourseResEntity, mVideoResList, viewHolder);
    }

    /**
     * 移除下载资源监听事件
     */
    public void removeResListener() {
        // Asks the manager to drop listeners for the same video list that startDownLoad hands to
        // download.
        DownloadTaskManager.getImpl().removeResListener(mVideoResList);
    }

    /**
     * 层级数据实体
     */
    public static class StudyInfoEntity {
        /**
         * mType decides both the holder type and which of the three entity fields is read; the
         * constructor sets only the type, so the other fields remain null until assigned.
         */
        public int mType;
        public CourseResEntity mCourseResEntity;
        public CourseExamEntity mCourseExamEntity;
        public TrainSurveyEntity mTrainSurveyEntity;

        public StudyInfoEntity(int type) {
            this.mType = type;
        }
    }
}
