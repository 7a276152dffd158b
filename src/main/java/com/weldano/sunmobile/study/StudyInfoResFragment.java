/*
 * Shows a course's or a training class's learning items as one vertical list, and opens the item
 * the user picks. A host passes data through setStudyResExamShow (course mode) or
 * setTrainResOrSurvey (training mode). Either one calls updateListView, which turns the data into
 * a flat list of title and content rows and builds a new adapter. The setters need the lists
 * created in initData and the recyclerview and click listener set up in initWidget. A resource
 * click records attendance through StudyActionImpl and then starts a viewer; the next onResume
 * reports study time once. Exam rows open the test detail screen, and the survey row starts a test
 * or loads answers through ExamineActionImpl.
 */
package com.weldano.sunmobile.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.core.examine.ExamineActionImpl;
import com.weldano.sunmobile.core.study.StudyActionImpl;
import com.weldano.sunmobile.examine.ExamineTestAnswerActivity;
import com.weldano.sunmobile.examine.ExamineTestDetailActivity;
import com.weldano.sunmobile.model.api.ExamineStartTestApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestAnswerApiResponse;
import com.weldano.sunmobile.model.api.StudyResAttendanceApiResponse;
import com.weldano.sunmobile.model.api.TrainClassDetailApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineStartTestEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseExamEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.model.app.train.TrainSurveyEntity;
import com.weldano.sunmobile.study.adapter.StudyInfoResAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.JumpPermissionUtil;
import com.weldano.sunmobile.utils.eventbus.ExamineUpdateData;
import com.weldano.sunmobile.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 学习资源界面 fragment页面
 */
public class StudyInfoResFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Filled in by the view binder and set to null by ButterKnife.unbind in onDestroyView, so it
     * can only be used between those two points.
     */
    @Bind(R.id.recyclerview) RecyclerView recyclerview;

    /**
     * Resources shown as content rows. updateListView swaps a null list for an empty one so the
     * loop in updateResView can run.
     */
    private List<CourseResEntity> mResourceEntityList;
    private CourseEntity mCourseEntity;
    /**
     * Pre-test and post-test of a course. Each one gets a title and content row only when it is
     * non-null and its module id is above zero.
     */
    private CourseExamEntity mCoursePREntity;
    private CourseExamEntity mCourseAFEntity;

    private AdapterView.OnItemClickListener mOnItemClickListener;
    private RecyclerView.LayoutManager mLayoutManager;
    private StudyInfoResAdapter mStudyInfoResAdapter;
    private StudyActionImpl mStudyAction;
    private ExamineActionImpl mExamineActionImpl;
    private TrainClassDetailApiResponse mTrainClassDetailApiResponse;
    /**
     * Read when the survey row is clicked and updated by onApiMsgEventUpdate. In training mode it
     * comes from the class detail response.
     */
    private TrainSurveyEntity mTrainSurveyEntity;

    /**
     * Row model handed to the adapter. A click position indexes straight into it, so rows must be
     * added in the order they appear on screen.
     */
    private List<StudyInfoResAdapter.StudyInfoEntity> mStudyInfoList;
    /**
     * Only the resources whose type is VIDEO; passed to the course-mode adapter.
     */
    private List<CourseResEntity> mVideoResList;

    /**
     * Copied from whichever setter ran last and sent with the attendance and study-time requests.
     */
    private int courseId;
    private int actAttId;
    /**
     * Picks the row layout in updateListView and how clicks are handled. setStudyResExamShow sets
     * it to true and setTrainResOrSurvey sets it to false.
     */
    private boolean mIsCourse =  true;//是否为课程
    /**
     * When true, a resource opens at once with no attendance request, and onResume sends no study
     * time.
     */
    private boolean isDownload = false;
    private boolean isMap = false;// 是否为地图课程
    private int mapId;// 地图课程ID
    /**
     * The resource clicked last. The attendance callback, startResource and onResume all read it.
     */
    private CourseResEntity clickResEntity;
    /**
     * Set only after attendance succeeded and the resource was started, and cleared in onResume.
     * This way study time is sent once for each opening.
     */
    private boolean mResourceOpened;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts a StudyInfoDownloadMsgEvent with value 0 to EventBus subscribers once the host
        // activity exists.
        EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(0));
    }

    /**
     * 返回fragment实例对象
     *
     * @return fragment对象
     */
    public static StudyInfoResFragment newInstance(boolean isDownload, boolean isMap, int mapId) {
        // The flags go into the arguments Bundle so they are kept with the fragment. initData
        // reads them back under the same keys.
        StudyInfoResFragment fragment = new StudyInfoResFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDownload",isDownload);
        bundle.putBoolean("isMap",isMap);
        bundle.putInt("mapId",mapId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override protected int getLayoutId() {
        return R.layout.study_frag_infores1;
    }

    @Override public void initWidget() {
        registerEventBus();
        showContent();

        mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(mLayoutManager);

        // Each adapter built in updateListView gets this listener. The position indexes
        // mStudyInfoList, so title rows fall through to default and do nothing.
        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Course mode handles pre-test, post-test, resource and survey rows. Training mode
                // only reacts to resource rows.
                if (mIsCourse) {
                    switch (mStudyInfoList.get(position).mType) {
                        case StudyInfoResAdapter.TYPE_PREXAM_CONTENT:
                            // The pre-test screen gets only the module id. The post-test screen
                            // below also gets the map flag and map id.
                            Intent DetailActivityIntent = new Intent(getContext() , ExamineTestDetailActivity.class);
                            DetailActivityIntent.putExtra("moduleId",mCoursePREntity.getModuleId());
                            getContext().startActivity(DetailActivityIntent);
                            break;
                        case StudyInfoResAdapter.TYPE_AFEXAM_CONTENT:
                            Intent intent = new Intent(getContext() , ExamineTestDetailActivity.class);
                            intent.putExtra("moduleId",mCourseAFEntity.getModuleId());
                            intent.putExtra("isMap",isMap);
                            intent.putExtra("mapId",mapId);
                            getContext().startActivity(intent);
                            break;
                        case StudyInfoResAdapter.TYPE_RES_CONENT:
                            // The clicked resource is remembered first, because the attendance
                            // callback and onResume both read clickResEntity.
                            clickResEntity = mStudyInfoList.get(position).mCourseResEntity;
                            saveResourceAttendance();
                            break;
                        case StudyInfoResAdapter.TYPE_SURVEY_CONTENT:
                            // An allow-enter value of 1 permits entry. With a history id above
                            // zero, that attempt's answers load directly and no start entity is
                            // passed. Otherwise a new test starts first. Example: id 37 loads
                            // attempt 37; id 0 calls requestAccessTest.
                            if(mTrainSurveyEntity.getAllowEnter() == 1) {
                                if (mTrainSurveyEntity.getActTestHistoryId() > 0){
                                    requestAnswerData(mTrainSurveyEntity.getModuleId(),
                                            mTrainSurveyEntity.getActTestHistoryId(),null);
                                } else {
                                    requestAccessTest(mTrainSurveyEntity.getModuleId());
                                }
                            } else {
                                // Entry is refused, so the error text from the survey entity is
                                // shown.
                                ToastUtil.showToast(getContext().getApplicationContext(), mTrainSurveyEntity.getErrorInfo());
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    if (mStudyInfoList.get(position).mType == StudyInfoResAdapter.TYPE_RES_CONENT) {
                        clickResEntity = mStudyInfoList.get(position).mCourseResEntity;
                        saveResourceAttendance();
                    }
                }
            }
        };
    }

    /** 用户访问测试 */
    private void requestAccessTest(int mModuleId) {
        // Created on first use and shared with requestAnswerData.
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }

        // A module id of -1 skips the request entirely, with no dialog shown.
        if (mModuleId != -1) {
            showProgressDialog(R.string.alert_load_ing);
            mExamineActionImpl.startTest(mModuleId,
                    new IApiCallbackListener<ExamineStartTestApiResponse>() {
                        @Override public void onSuccess(ExamineStartTestApiResponse apiResponse) {
                            // The dialog is closed before the code is checked, so it closes on
                            // every response.
                            dismissDialog();
                            // Only code 0 goes on. Any other code, or a null start entity, ends
                            // here silently.
                            if (apiResponse.getCode() == 0) {
                                ExamineStartTestEntity examActivityEntity =
                                        apiResponse.getExamActivityEntity();
                                if (examActivityEntity != null) {
                                    // If testing is allowed, answers load with the returned
                                    // history id, and the start entity travels on in the intent.
                                    // If not, a non-empty tip is shown.
                                    if (examActivityEntity.isAllowTest()) {
                                        requestAnswerData(examActivityEntity.getModuleId(),
                                                examActivityEntity.getActTestHistoryId(),examActivityEntity);
                                    } else {
                                        String tip = examActivityEntity.getTip();
                                        if (!StrUtil.isEmpty(tip)) {
                                            ToastUtil.showToast(getContext(), tip);
                                        }
                                    }
                                }
                            }
                        }
                        @Override public void onFailure(String errorCode, String errorMessage) {
                            dismissDialog();
                        }
                    });
        }
    }

    /** 查询答案 */
    private void requestAnswerData(int moduleId, final int actTestHistoryId , final ExamineStartTestEntity entity) {
        // Same lazy creation as in requestAccessTest, because this method is also reached straight
        // from the survey click.
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }
        showProgressDialog(R.string.alert_load_ing);
        mExamineActionImpl.getAnswerList(moduleId, actTestHistoryId,
                new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
                    @Override public void onSuccess(ExamineTestAnswerApiResponse apiResponse) {
                        dismissDialog();
                        if (apiResponse.getCode() == 0) {
                            Intent intent =
                                    new Intent(getContext(), ExamineTestAnswerActivity.class);
                            // isTest is true only for history id 0, and any other id adds the
                            // isSurvey flag. Example: id 0 gives isTest true with no isSurvey; id
                            // 12 gives isTest false and isSurvey true.
                            intent.putExtra("isTest",
                                    actTestHistoryId == 0);
                            intent.putExtra("isTrain", true);
                            intent.putExtra("testAnswer", apiResponse);
                            intent.putExtra("actTestHistoryId", actTestHistoryId);
                            if (actTestHistoryId != 0) {
                                intent.putExtra("isSurvey", true);
                            }
                            // The entity is null when the survey click loads an existing attempt.
                            intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
                            startActivity(intent);
                        }
                    }
                    @Override public void onFailure(String errorCode, String errorMessage) {
                        dismissDialog();
                    }
                });
    }

    //在此初始化各种非UI变量
    @Override public void initData() {
        // With no arguments the flags keep their defaults of false, and mapId stays 0.
        Bundle bundle = getArguments();
        if (bundle != null){
            isDownload = bundle.getBoolean("isDownload");
            isMap = bundle.getBoolean("isMap");
            mapId = bundle.getInt("mapId");
        }
        // These lists are created once here and the setters add to them, so initData must run
        // before either setter.
        mStudyAction = new StudyActionImpl(getContext());
        mStudyInfoList = new ArrayList<>();
        mVideoResList = new ArrayList<>();
    }

    @Override public void onWidgetClick(View v) {

    }

    //设置具体数据
    public void setStudyResExamShow(CourseEntity courseEntity,
                                    List<CourseResEntity> studyResourceEntity, CourseExamEntity mCoursePREntity,
                                    CourseExamEntity mCourseAFEntity,  TrainSurveyEntity mTrainSurveyEntity
                                    ) {
        mCourseEntity = courseEntity;
        mResourceEntityList = studyResourceEntity;
        this.mCoursePREntity = mCoursePREntity;
        this.mCourseAFEntity = mCourseAFEntity;
        this.mTrainSurveyEntity = mTrainSurveyEntity;
        // courseEntity must not be null, because its ids are read here.
        courseId = mCourseEntity.getCourseId();
        actAttId = mCourseEntity.getActAttId();
        mIsCourse = true;
        updateListView();
    }

    //设置培训班资源和调查数据
    public void setTrainResOrSurvey(TrainClassDetailApiResponse mTrainClassDetailApiResponse) {
        this.mTrainClassDetailApiResponse = mTrainClassDetailApiResponse;
        // In training mode the resources, survey and ids all come from the class detail response.
        // The course exam fields are not read on this path.
        mResourceEntityList = mTrainClassDetailApiResponse.getResourceList();
        mTrainSurveyEntity = mTrainClassDetailApiResponse.getSurveyEntity();
        courseId = this.mTrainClassDetailApiResponse.getCourseId();
        actAttId = this.mTrainClassDetailApiResponse.getActAttId();
        mIsCourse = false;
        updateListView();
    }

    private void updateListView() {
        if (mResourceEntityList == null) {
            mResourceEntityList = new ArrayList<>();
        }
        // Course rows go in this order: pre-test, resources, post-test, survey. Training mode adds
        // only resource rows and hands the survey entity to the adapter instead.
        if (mIsCourse) {
            updatePRTestView();
            updateResView();
            updateAFTestView();
            updateSurveyView();
            // A new adapter is built on every call, and the click listener is attached before it
            // is set on the list.
            mStudyInfoResAdapter = new StudyInfoResAdapter(getContext(), mCourseEntity,
                    mStudyInfoList,mVideoResList);
        } else {
            updateResView();
            mStudyInfoResAdapter = new StudyInfoResAdapter(getContext(),mTrainSurveyEntity,
                    mStudyInfoList);
        }
        mStudyInfoResAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerview.setAdapter(mStudyInfoResAdapter);
    }
    private void updateResView() {
        //资源
        StudyInfoResAdapter.StudyInfoEntity studyInfoEntity1 = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_RES_TITLE);
        mStudyInfoList.add(studyInfoEntity1);

        for (CourseResEntity resEntity : mResourceEntityList) {
            StudyInfoResAdapter.StudyInfoEntity studyInfoEntity = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_RES_CONENT);
            studyInfoEntity.mCourseResEntity = resEntity;
            mStudyInfoList.add(studyInfoEntity);
            // VIDEO resources also go into mVideoResList, in the same order as their rows.
            if("VIDEO".equals(resEntity.getResType())){
                mVideoResList.add(resEntity);
            }
        }
    }
    private void updatePRTestView() {
        // A module id above zero is needed; otherwise the pre-test gets no rows at all.
        if (mCoursePREntity != null && mCoursePREntity.getModuleId() >  0) {
            //前测
            StudyInfoResAdapter.StudyInfoEntity studyInfoEntity2 = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_PREXAM_TITLE);
            StudyInfoResAdapter.StudyInfoEntity studyInfoEntity3 = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_PREXAM_CONTENT);
            studyInfoEntity3.mCourseExamEntity = mCoursePREntity;
            mStudyInfoList.add(studyInfoEntity2);
            mStudyInfoList.add(studyInfoEntity3);
        }
    }
    private void updateAFTestView() {
        if (mCourseAFEntity != null &&  mCourseAFEntity.getModuleId()> 0){
            //后测
            StudyInfoResAdapter.StudyInfoEntity studyInfoEntity4 = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_AFEXAM_TITLE);
            StudyInfoResAdapter.StudyInfoEntity studyInfoEntity5 =  new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_AFEXAM_CONTENT);
            studyInfoEntity5.mCourseExamEntity = mCourseAFEntity;
            mStudyInfoList.add(studyInfoEntity4);
            mStudyInfoList.add(studyInfoEntity5);
        }
    }
    private void updateSurveyView(){
        // The survey rows need a non-null survey with a module id above zero.
        if (mTrainSurveyEntity != null && mTrainSurveyEntity.getModuleId() > 0){
            StudyInfoResAdapter.StudyInfoEntity studyInfoEntity6 = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_SURVEY_TITLE);
            StudyInfoResAdapter.StudyInfoEntity studyInfoEntity7 = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_SURVEY_CONTENT);
            studyInfoEntity7.mTrainSurveyEntity = mTrainSurveyEntity;
            mStudyInfoList.add(studyInfoEntity6);
            mStudyInfoList.add(studyInfoEntity7);
        }
    }

    private void saveResourceAttendance() {
        // The dialog opens before the branch. In the download branch it stays open until onResume
        // closes it.
        showProgressDialog(R.string.alert_load_ing);
        if (isDownload) {
            //该处是直接从下载页面跳转回来，进行资源学习
            startResource();
        } else if(JumpPermissionUtil.getStudyResEnterPermission(clickResEntity.getAllowEnter())){
                ToastUtil.showToast(getContext(),R.string.study_res_permission);
                dismissDialog();
        }else{
            // The attendance request goes out with the ids from the last setter, and the reply
            // arrives in mActionCallbackListener.
            mStudyAction.saveResourceAttendance(courseId, clickResEntity.getResId(),
                    clickResEntity.getModuleId(), actAttId, mActionCallbackListener);
        }
    }

    /**
     * On success it stores the server start timestamp on the clicked resource, because onResume
     * sends that timestamp with the study period. On failure the resource is not opened.
     */
    private IActionCallbackListener mActionCallbackListener =
            new IActionCallbackListener<StudyResAttendanceApiResponse>() {
                @Override
                public void onSuccess(StudyResAttendanceApiResponse o, Object... objects) {
                    clickResEntity.setStartTimestamp(o.getStartTimestamp());
                    startResource();
                    mResourceOpened = true;
                    dismissDialog();
                }
                @Override public void onFailure(String errorCode, String errorMessage) {
                    dismissDialog();
                }
            };
    private void startResource() {
        //启动阅读器
        if ("VIDEO".equals(clickResEntity.getResType())) {
            // If there is no path but there is a URL, the URL is copied into the path so the video
            // has an address to play.
            if (StrUtil.isEmpty(clickResEntity.getResPath())
                    && !StrUtil.isEmpty(clickResEntity.getResUrl())) {
                clickResEntity.setResPath(clickResEntity.getResUrl());
            }
            //判断本地是否有视频，有的话就传本地路径和判断标记，没有就传服务器传过来的地址
            if (DownloadTaskManager.getImpl().isDownloadFinish(clickResEntity)) {
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(),
                        clickResEntity.getLocalPath(), true);
            } else {
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(),
                        clickResEntity.getResPath(), false);
            }
        } else {
            // Non-video resources open in a viewer chosen by their type, with their content and
            // entity passed along.
            IntentJumpUtil.studyResWatchIntent(getActivity(), clickResEntity.getResType(),
                    clickResEntity.getResContent(), clickResEntity);
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override public void onResume() {
        super.onResume();
        //打印学时
        if (!isDownload && null != clickResEntity && mResourceOpened) {
            mResourceOpened = false;
            mStudyAction.saveStudyPeriod(actAttId,
                    clickResEntity.getModuleId(), clickResEntity.getResId(), clickResEntity.getStartTimestamp(),
                    new IActionCallbackListener() {
                        @Override public void onSuccess(Object o, Object... objects) {
                        }
                        @Override public void onFailure(String errorCode, String errorMessage) {
                        }
                    });
        }
        // Closes any dialog still open from saveResourceAttendance, for example one left by the
        // download branch.
        dismissDialog();
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null if neither setter has run. Its listeners are removed before the
        // views are unbound.
        if (mStudyInfoResAdapter != null) {
            mStudyInfoResAdapter.removeResListener();
        }
        ButterKnife.unbind(this);
    }

    //接收EventBus数据，更新调查的测试记录ID
    @Subscribe(threadMode = ThreadMode.MAIN) public void onApiMsgEventUpdate(ExamineUpdateData event) {
        int actTestHistoryId = event.getActTestHistoryId();
        // Stores the new history id, so the next survey click with an id above zero loads that
        // attempt's answers instead of starting a test. The event is ignored if no survey has been
        // set.
        if (mTrainSurveyEntity != null) {
            mTrainSurveyEntity.setActTestHistoryId(actTestHistoryId);
        }
    }
}
