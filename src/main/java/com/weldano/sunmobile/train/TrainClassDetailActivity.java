/*
 * Displays a training class in a tabbed pager, and fills the pages only after two independent
 * events have both happened. The first is a successful detail request for the course id; the
 * second is the courseware page announcing on the event bus that it is ready. Each event stores
 * its part, mDetail or isResPageReady, and then calls fillPages. fillPages hands the response to
 * the adapter only when both parts are set, so the order in which they arrive does not matter.
 */
package com.weldano.sunmobile.train;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.model.api.TrainClassDetailApiResponse;
import com.weldano.sunmobile.train.adapter.TrainClassDetailAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 培训班详情: 课程课件和课程安排两个页卡
 */
public class TrainClassDetailActivity extends BaseActivityWithTop {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private TrainClassDetailAdapter mAdapter;
    private TrainActionImpl mActionImpl;
    /**
     * 详情和课件页都好了才把数据交给页卡, 两者到达的先后不定
     */
    private TrainClassDetailApiResponse mDetail;
    private boolean isResPageReady;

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
        setTopBarTitle(R.string.train_detail_title);
        String[] tabTitle = getResources().getStringArray(R.array.train_detail_tab);
        mAdapter = new TrainClassDetailAdapter(getSupportFragmentManager(), tabTitle);
        vpContext.setAdapter(mAdapter);
        // A limit equal to the tab count keeps every page retained, so pages are not destroyed and
        // rebuilt while swiping.
        vpContext.setOffscreenPageLimit(tabTitle.length);
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {
        // -1 marks a missing id; then no request is made, no dialog is shown and the pages stay
        // empty.
        int courseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        if (courseId == -1) {
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl = new TrainActionImpl(this);
        mActionImpl.getTrainClassDetail(courseId, new IApiCallbackListener<TrainClassDetailApiResponse>() {
            @Override
            public void onSuccess(TrainClassDetailApiResponse response) {
                // The dialog is dismissed on both outcomes. A non-zero code leaves mDetail null,
                // so this path never reaches the adapter.
                dismissDialog();
                if (response.getCode() == 0) {
                    mDetail = response;
                    fillPages();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    private void fillPages() {
        if (mDetail != null && isResPageReady) {
            mAdapter.setCourseDetailEntity(mDetail);
        }
    }

    /**
     * 课件页 (TrainClassResFragment) 创建好后发出 0
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReady(StudyInfoDownloadMsgEvent event) {
        // Only position 0 counts, and only the first time, so repeated events or events for other
        // positions cannot hand the data over again.
        if (event.getPosition() == 0 && !isResPageReady) {
            isResPageReady = true;
            fillPages();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
