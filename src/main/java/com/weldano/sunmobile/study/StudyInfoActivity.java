/*
 * Shows a course in two tabs, resources and description. Data arrives from two sides in no fixed
 * order. One is the course detail request, or for a downloaded course the Course extra itself. The
 * other is StudyInfoDownloadMsgEvent, posted once each tab is created. Every arrival calls
 * fillPages, which hands data to a tab only when both the data and that tab are ready, and only
 * once per tab. Example: tab 0 ready first does nothing, the detail then fills tab 0, and tab 1 is
 * filled when its event comes.
 */
package com.weldano.sunmobile.study;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.study.StudyActionImpl;
import com.weldano.sunmobile.model.api.StudyCourseDetailApiesponse;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.adapter.StudyInfoAdapter;
import com.weldano.sunmobile.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情: 课程资源和课程描述两个页卡.
 * "Course" 课程; "isDownload" 从下载页进来, 用本地保存的课程和已下载资源, 不请求;
 * "isMap"/"mapId" 学习地图的关卡课程
 */
public class StudyInfoActivity extends BaseActivityWithTop {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private StudyInfoAdapter mAdapter;
    private CourseEntity mCourseEntity;
    private boolean isDownload;
    /**
     * 课程详情和页卡都好了才把数据交给页卡, 两者到达的先后不定, 每页只给一次
     */
    private StudyCourseDetailApiesponse mDetail;
    private boolean isResPageReady;
    private boolean isDescPageReady;
    private boolean isResPageFilled;
    private boolean isDescPageFilled;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    public void initWidget() {
        mCourseEntity = (CourseEntity) getIntent().getSerializableExtra("Course");
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        boolean isMap = getIntent().getBooleanExtra("isMap", false);
        int mapId = getIntent().getIntExtra("mapId", 0);
        // The Course extra must be present; its name is the title until the fetched detail
        // replaces it.
        setTopBarTitle(mCourseEntity.getCourseName());

        String[] tabTitle = getResources().getStringArray(R.array.study_info_tab);
        mAdapter = new StudyInfoAdapter(getSupportFragmentManager(), tabTitle, isDownload, isMap, mapId);
        vpContext.setAdapter(mAdapter);
        // A limit equal to the tab count keeps every page alive, so the one-time fill is not lost
        // when a page goes off screen.
        vpContext.setOffscreenPageLimit(tabTitle.length);
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {
        if (isDownload) {
            // A downloaded course makes no request and fills from the local entity.
            fillPages();
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        new StudyActionImpl(this).getCourseDetailById(mCourseEntity.getCourseId(), new IActionCallbackListener<StudyCourseDetailApiesponse>() {
            @Override
            public void onSuccess(StudyCourseDetailApiesponse response, Object... args) {
                dismissDialog();
                mDetail = response;
                // The server's course entity replaces the one from the Intent for the title and
                // both tabs.
                mCourseEntity = response.getCourseEntity();
                setTopBarTitle(mCourseEntity.getCourseName());
                fillPages();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    private void fillPages() {
        // Online courses wait until the detail has arrived; downloaded courses go ahead at once.
        if (!isDownload && mDetail == null) {
            return;
        }
        if (isResPageReady && !isResPageFilled) {
            isResPageFilled = true;
            if (isDownload) {
                // A downloaded course only has its local download list; the other three arguments
                // stay null.
                mAdapter.setCourseResEntity(mCourseEntity, mCourseEntity.getDownloadResList(), null, null, null);
            } else {
                mAdapter.setCourseResEntity(mCourseEntity, mDetail.getResourceList(), mDetail.getCoursePREntity(),
                        mDetail.getCourseAFEntity(), mDetail.getSurveyEntity());
            }
        }
        if (isDescPageReady && !isDescPageFilled) {
            isDescPageFilled = true;
            mAdapter.setCourseDescEntity(mCourseEntity);
        }
    }

    /**
     * 页卡创建好后发出: 0 课程资源, 1 课程描述
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReady(StudyInfoDownloadMsgEvent event) {
        // Any position other than 0 or 1 marks nothing, but fillPages still runs.
        if (event.getPosition() == 0) {
            isResPageReady = true;
        } else if (event.getPosition() == 1) {
            isDescPageReady = true;
        }
        fillPages();
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
