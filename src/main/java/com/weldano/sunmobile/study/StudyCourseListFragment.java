/*
 * Lists courses for a single Study tab or for a search, in a pull-to-refresh list. The newInstance
 * argument courseType chooses which request requestData sends. The search variant also carries the
 * search text and whether to search every project. All requests share one callback: page 1
 * replaces the list, and later pages append to it. Two EventBus handlers drive reloads: a project
 * change reloads any tab, and new search text reloads the fragment only after setSearch(true).
 */
package com.weldano.sunmobile.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.study.StudyActionImpl;
import com.weldano.sunmobile.model.api.StudyCourseListApiResponse;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.adapter.StudyCourseListAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;
import com.weldano.sunmobile.utils.eventbus.ProjectMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCourseListFragment extends BaseFragmentWithList {
    private StudyActionImpl mIStudyAction;  //Action
    private List<CourseEntity> mCourseEntityList; //课程List
    private StudyCourseListAdapter mAdapter; //适配器
    /**
     * Compared with the AppConstants course type constants in requestData; a value that matches
     * none of them sends no request.
     */
    private String courseType; //类型--Read/Required/Recommend
    /**
     * Re-read from the arguments on every search request; when true, project id 0 is sent instead
     * of the selected project's id.
     */
    private boolean isAll; //全部项目/当前项目
    private String searchContent;  //搜索内容
    /**
     * Defaults to false, so onUpdateSearch ignores search events until setSearch(true) has been
     * called.
     */
    private boolean isSearch = false; //是否是搜索

    /**
     * Description:&Read/Required/Recommend调用
     *
     * @param courseType
     */
    public static StudyCourseListFragment newInstance(String courseType) {
        StudyCourseListFragment fragment = new StudyCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, courseType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Description:&搜索调用
     *
     * @param courseType
     */
    public static StudyCourseListFragment newInstance(String courseType, String searchInfo, boolean isAllPro) {
        StudyCourseListFragment fragment = new StudyCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, courseType);
        bundle.putString(AppConstants.INTENT_STUDY_SEARCHCONTENT, searchInfo);
        bundle.putBoolean(AppConstants.INTENT_STUDY_SEARCHALL, isAllPro);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The empty notice stays until the first non-empty result arrives.
        showLoading();

        // The event bus registration is released again in onDestroy.
        registerEventBus();
    }
    @Override
    public void initData() {
        courseType = getArguments().getString(AppConstants.INTENT_STUDY_COURSETYPE);

        mCourseEntityList = new ArrayList<>();
        mAdapter = new StudyCourseListAdapter(getContext(), mCourseEntityList);
        setAdapter(mAdapter);

        // Stays null for fragments made by the single-argument newInstance; only the search branch
        // of requestData uses it.
        searchContent = getArguments().getString(AppConstants.INTENT_STUDY_SEARCHCONTENT);

        mIStudyAction = new StudyActionImpl(getContext());

        requestData();
    }

    /**
     * 调用接口请求数据
     */
    private void requestData() {
        // The sticky project event can arrive before initData has run, and it calls requestData
        // directly, so the action object is made here if missing. In that case courseType is still
        // null, no branch below matches, and no request is sent.
        if(mIStudyAction==null)mIStudyAction = new StudyActionImpl(getContext());
        if (AppConstants.INTENT_STUDY_READ.equals(courseType)) { //Read
            mIStudyAction.getCourseListForRead(AppConstants.selectProjectEntity.getId(), mActionCallbackListener);
        } else if (AppConstants.INTENT_STUDY_REQUIRED.equals(courseType)) { //Required
            mIStudyAction.getCourseListForRequired(AppConstants.selectProjectEntity.getId(), mActionCallbackListener);
        } else if (AppConstants.INTENT_STUDY_RECOMMED.equals(courseType)) { //Recommed
            mIStudyAction.getCourseListForRecommed(AppConstants.selectProjectEntity.getId(), mActionCallbackListener);
        } else if (AppConstants.INTENT_STUDY_SEARCH.equals(courseType)) { //搜索
            isAll = getArguments().getBoolean(AppConstants.INTENT_STUDY_SEARCHALL);
            // Project id 0 stands for an all-projects search; otherwise the search is limited to
            // the selected project.
            int projectId = 0;
            if (!isAll) {
                projectId = AppConstants.selectProjectEntity.getId();
            }
            mIStudyAction.getCourseListForSearch(projectId, searchContent, mActionCallbackListener);
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * 调用接口回调
     */
    private IActionCallbackListener mActionCallbackListener = new IActionCallbackListener<StudyCourseListApiResponse>() {
        @Override
        public void onSuccess(StudyCourseListApiResponse studyApiResponse, Object... obj) {
            if (mIStudyAction.page == 1) {
                mCourseEntityList.clear();
            }
            mCourseEntityList.addAll(studyApiResponse.getCourseList());

            if (mCourseEntityList.size() > 0) {
                showContent();
            } else {
                // An empty result keeps the empty notice.
                showLoading();
            }
            mAdapter.notifyDataSetChanged();
            refreshComplete();
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            // Rolls back the page advanced by onLoadMore, so a failed load-more is retried for the
            // same page.
            if (mIStudyAction.page > 1) {
                mIStudyAction.page--;
            }
            refreshComplete();
        }
    };

    @Override
    public void onRefresh() {
        mIStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIStudyAction.page++;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        if (isSearch) {
            // The new text replaces the stored search text; onRefresh then resets to page 1 and
            // requests again with it.
            searchContent = event.getSearchContent();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //条目跳转
        if (position < mCourseEntityList.size()) {
            Intent intent = new Intent(getContext(), StudyIntroActivity.class);
            intent.putExtra("Course", mCourseEntityList.get(position));
            startActivity(intent);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent msgEvent){
        MyLog.e(msgEvent.getProjectId());
        // A project change reloads this tab for the newly selected project, starting at page 1.
        if (mIStudyAction != null) mIStudyAction.page = 1;
        requestData();
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public StudyCourseListFragment setSearch(boolean isSearch){
        this.isSearch = isSearch;
        return this;
    }
}
