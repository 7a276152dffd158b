/*
 * Lists a training class's course resources, plus an optional survey row, in a vertical
 * RecyclerView and reacts to taps on them. The host passes the class details through
 * setTrainResOrSurvey, which turns them into typed rows and attaches a fresh adapter. Tapping a
 * resource records attendance on the server, opens the resource, and on the next onResume reports
 * the study period. Tapping the survey either starts an access test or fetches answers for an
 * existing test history, then opens the answer screen. An EventBus event writes a new test history
 * id back into the survey entity so later taps take the answer path.
 */
package com.weldano.sunmobile.train;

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
import com.weldano.sunmobile.model.api.ExamineStartTestApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestAnswerApiResponse;
import com.weldano.sunmobile.model.api.StudyResAttendanceApiResponse;
import com.weldano.sunmobile.model.api.TrainClassDetailApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineStartTestEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.model.app.train.TrainSurveyEntity;
import com.weldano.sunmobile.study.adapter.StudyInfoResAdapter;
import com.weldano.sunmobile.train.adapter.TrainClassResAdapter;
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

public class TrainClassResFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private List<CourseResEntity> mResourceEntityList;
    private StudyInfoResAdapter mStudyInfoResAdapter;
    private TrainClassResAdapter mTrainResAdapter;
    private TrainClassDetailApiResponse mTrainClassDetailApiResponse;
    private TrainSurveyEntity mTrainSurveyEntity;
    private ExamineActionImpl mExamineActionImpl;

    private int courseId;
    private int actAttId;
    private CourseEntity mCourseEntity;
    private StudyActionImpl mStudyAction;
    private List<TrainClassResAdapter.StudyInfoEntity> mTrainList;

    /**
     * Resource most recently tapped. The attendance callback and onResume both read it. It is
     * never cleared. onResume reports study time for it once after each opening.
     */
    private CourseResEntity clickResEntity;

    /**
     * Set only after the attendance call succeeds and the resource has been launched. onResume
     * reads it to report study time once for that opening.
     */
    private boolean mResourceOpened;

    /**
     * Handles the result of saveResourceAttendance. On success it stores the server's start
     * timestamp on the tapped resource, which onResume later sends back, then opens the resource.
     * On failure it only closes the progress dialog, so nothing is opened and nothing is reported.
     */
    private IActionCallbackListener mActionCallbackListener = new IActionCallbackListener<StudyResAttendanceApiResponse>() {
        @Override
        public void onSuccess(StudyResAttendanceApiResponse studyResAttendanceApiResponse, Object... extras) {
            clickResEntity.setStartTimestamp(studyResAttendanceApiResponse.getStartTimestamp());
            startResource();
            mResourceOpened = true;
            dismissDialog();
        }

        @Override
        public void onFailure(String msgCode, String loginErrorMsg) {
            dismissDialog();
        }
    };

    /**
     * Stores the flag in the fragment arguments under the key "isDownload".
     */
    public static TrainClassResFragment newInstance(boolean isDownload) {
        TrainClassResFragment frag = new TrainClassResFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDownload", isDownload);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts a StudyInfoDownloadMsgEvent with value 0 on the default bus once the host activity
        // exists.
        EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores1;
    }

    @Override
    public void initWidget() {
        showContent();
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        // Built here but attached only when updateListView creates the adapter, so initWidget must
        // run before setTrainResOrSurvey. Rows are dispatched by their type, not by position.
        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                switch (mTrainList.get(position).mType) {
                    case TrainClassResAdapter.TYPE_RES_RES:
                        clickResEntity = mTrainList.get(position).mCourseResEntity;
                        saveResourceAttendance();
                        break;
                    // The survey opens only when getAllowEnter is exactly 1; any other value shows
                    // the entity's error text. A history id of 0 or below means no test exists
                    // yet, so an access test is started. Otherwise the existing history's answers
                    // are requested with no start entity.
                    case TrainClassResAdapter.TYPE_RES_SURVEY:
                        TrainSurveyEntity mTrainSurveyEntity = mTrainList.get(position).mSurveyEntity;
                        if (mTrainSurveyEntity.getAllowEnter() == 1) {
                            if (mTrainSurveyEntity.getActTestHistoryId() <= 0) {
                                requestAccessTest(mTrainSurveyEntity.getModuleId());
                            } else {
                                requestAnswerData(mTrainSurveyEntity.getModuleId(), mTrainSurveyEntity.getActTestHistoryId(), null);
                            }
                        } else {
                            ToastUtil.showToast(getContext().getApplicationContext(), mTrainSurveyEntity.getErrorInfo());
                        }
                        break;
                }
            }
        };
    }


    /*
    准入测试
     */
    private void requestAccessTest(int moduleId) {
        // Created lazily; requestAnswerData does the same, so either call path can come first.
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }
        // A module id of -1 returns before any dialog is shown.
        if (moduleId == -1) {
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        mExamineActionImpl.startTest(moduleId, new IApiCallbackListener<ExamineStartTestApiResponse>() {
            @Override
            public void onSuccess(ExamineStartTestApiResponse examineStartTestApiResponse) {
                dismissDialog();
                // Only code 0 with a non-null entity goes on. A test that is not allowed shows its
                // tip, and only when the tip is non-empty. Any other code just closes the dialog.
                if (examineStartTestApiResponse.getCode() == 0) {
                    ExamineStartTestEntity examActivityEntity = examineStartTestApiResponse.getExamActivityEntity();
                    if (examActivityEntity != null) {
                        if (examActivityEntity.isAllowTest()) {
                            requestAnswerData(examActivityEntity.getModuleId(), examActivityEntity.getActTestHistoryId(), examActivityEntity);
                        } else {
                            String tip = examActivityEntity.getTip();
                            if (!StrUtil.isEmpty(tip)) {
                                ToastUtil.showToast(getContext(), tip);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /*
    请求试题并跳转页面
    */
    private void requestAnswerData(final int moduleId, final int actTestHistoryId, final ExamineStartTestEntity entity) {
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }
        showProgressDialog(R.string.alert_load_ing);
        mExamineActionImpl.getAnswerList(moduleId, actTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse examineTestAnswerApiResponse) {
                dismissDialog();
                // The answer screen learns its mode from the history id. For example, id 0 gives
                // isTest true and no isSurvey extra, while id 57 gives isTest false and isSurvey
                // true. The start entity is passed as given and is null when the survey row
                // already had a history.
                if (examineTestAnswerApiResponse.getCode() == 0) {
                    Intent intent = new Intent(getContext(), ExamineTestAnswerActivity.class);
                    intent.putExtra("isTest", actTestHistoryId == 0 ? true : false);
                    intent.putExtra("isTrain", true);
                    intent.putExtra("testAnswer", examineTestAnswerApiResponse);
                    intent.putExtra("actTestHistoryId", actTestHistoryId);
                    if (actTestHistoryId != 0) {
                        intent.putExtra("isSurvey", true);
                    }
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String msgCode, String loginErrorMsg) {
                dismissDialog();
            }
        });
    }


    @Override
    public void initData() {
        // mTrainList is created here, and updateResView appends to it. The EventBus registration
        // is paired with unregisterEventBus in onDestroyView.
        mStudyAction = new StudyActionImpl(getContext());
        mTrainList = new ArrayList<>();
        registerEventBus();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Expects a non-null response, a bound recyclerview and an initialized mTrainList. courseId
     * and actAttId kept here are sent with each attendance and study-period request.
     */
    public void setTrainResOrSurvey(TrainClassDetailApiResponse trainClassDetailApiResponse) {
        mTrainClassDetailApiResponse = trainClassDetailApiResponse;
        mResourceEntityList = mTrainClassDetailApiResponse.getResourceList();
        mTrainSurveyEntity = mTrainClassDetailApiResponse.getSurveyEntity();
        courseId = mTrainClassDetailApiResponse.getCourseId();
        actAttId = mTrainClassDetailApiResponse.getActAttId();
        updateListView();
    }

    private void updateListView() {
        // A null resource list is replaced with an empty one, so the loop in updateResView cannot
        // fail and only the survey row may show.
        if (mResourceEntityList == null) {
            mResourceEntityList = new ArrayList<>();
        }
        updateResView();
        mTrainResAdapter = new TrainClassResAdapter(getActivity(), mTrainList);
        mTrainResAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerview.setAdapter(mTrainResAdapter);
    }

    /*
    课程资源
     */
    private void updateResView() {
        // Resources come first in server order, and the survey row, if any, is added last. For
        // example, three resources plus a survey give positions 0 to 2 as resources and 3 as the
        // survey.
        for (CourseResEntity resEntity : mResourceEntityList) {
            TrainClassResAdapter.StudyInfoEntity contentEntity = new TrainClassResAdapter.StudyInfoEntity(TrainClassResAdapter.TYPE_RES_RES);
            contentEntity.mCourseResEntity = resEntity;
            mTrainList.add(contentEntity);
        }
        //  课程内测
        if (mTrainSurveyEntity != null && mTrainSurveyEntity.getModuleId() != 0) {
            TrainClassResAdapter.StudyInfoEntity contentEntity = new TrainClassResAdapter.StudyInfoEntity(TrainClassResAdapter.TYPE_RES_SURVEY);
            contentEntity.mSurveyEntity = mTrainSurveyEntity;
            mTrainList.add(contentEntity);
        }
    }

    private void saveResourceAttendance() {
        // A true result from the permission check blocks entry: a toast is shown and no request is
        // sent.
        if (JumpPermissionUtil.getStudyResEnterPermission(clickResEntity.getAllowEnter())) {
            ToastUtil.showToast(getContext(), R.string.study_res_permission);
        } else {
            showProgressDialog(R.string.alert_load_ing);
            // The dialog is closed in the callback.
            mStudyAction.saveResourceAttendance(courseId, clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId, mActionCallbackListener);
        }
    }

    private void startResource() {
        // A video whose download has finished plays from its local path with the flag true;
        // otherwise it streams from resPath with false. Every other resource type goes to the
        // generic viewer with its type and content.
        if ("VIDEO".equals(clickResEntity.getResType())) {
            if (DownloadTaskManager.getImpl().isDownloadFinish(clickResEntity)) {
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(), clickResEntity.getLocalPath(), true);
            } else {
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(), clickResEntity.getResPath(), false);
            }
        } else {
            IntentJumpUtil.studyResWatchIntent(getActivity(), clickResEntity.getResType(), clickResEntity.getResContent(), clickResEntity);
        }
    }

    /**
     * Runs on the main thread. It overwrites the survey's history id, so a positive id sends the
     * next survey tap to requestAnswerData instead of an access test.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEventUpdate(ExamineUpdateData event) {
        int actTestHistoryId = event.getActTestHistoryId();
        //  更新课程内测
        if (mTrainSurveyEntity != null) {
            mTrainSurveyEntity.setActTestHistoryId(actTestHistoryId);
        }
    }

    /**
     * Intentionally empty: taps are handled by mOnItemClickListener, which is set on the adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so later resumes do not report the same opening
        // again. The result of saveStudyPeriod is ignored either way.
        if (clickResEntity != null && mResourceOpened) {
            mResourceOpened = false;
            mStudyAction.saveStudyPeriod(actAttId, clickResEntity.getModuleId(), clickResEntity.getResId(), clickResEntity.getStartTimestamp(), new IActionCallbackListener() {
                @Override
                public void onSuccess(Object o, Object... extras) {}
                @Override
                public void onFailure(String msgCode, String loginErrorMsg) {}
            });
        }
        // Closes any progress dialog still showing when the fragment returns to the foreground.
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mStudyInfoResAdapter != null) {
            mStudyInfoResAdapter.removeResListener();
        }
        // Releases the bound views and stops event delivery, matching the registration done in
        // initData.
        ButterKnife.unbind(this);
        unregisterEventBus();
    }
}
