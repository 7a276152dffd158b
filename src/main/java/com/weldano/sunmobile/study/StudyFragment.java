/*
 * Study home screen: a view pager with one page per entry of the study_maintitle string array, its
 * tab strip hidden. The top-left bar button opens the search module. A sticky project change event
 * over EventBus updates the bar title to the selected project's app name. The child pages are
 * created by StudyFragmentAdapter, and StudyCourseListFragment and StudyCatalogListFragment
 * receive the same project event on their own.
 */
package com.weldano.sunmobile.study;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithTopPull;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.study.adapter.StudyFragmentAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ProjectMsgEvent;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:Study
 */
public class StudyFragment extends BaseFragmentWithTopPull {
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;
    private StudyFragmentAdapter mStudyFragmentAdapter;
    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Opens the search module with search type 0.
                startActivity(new Intent(getContext(), SearchModuleActivity.class).putExtra("INTENT_SEARCH_TYPE", 0));
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }


    @Override
    public void initWidget() {
        registerEventBus();

        // The tab strip is still attached to the pager below but hidden, so pages are changed by
        // swiping only.
        pagerTabs.setVisibility(View.GONE);
        // The bar's back image is replaced by a 21dp search icon; tapping it runs the listener
        // from getTopLeftListener.
        setTopBarBackImg(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        setTopBarTitle(R.string.study);

        // Page titles come from a resource array and the child fragment manager is used, so the
        // pages belong to this fragment.
        mStudyFragmentAdapter = new StudyFragmentAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.study_maintitle));
        vpContext.setAdapter(mStudyFragmentAdapter);
        // Keeps one page on each side of the current page alive, so nearby tabs keep their loaded
        // lists.
        vpContext.setOffscreenPageLimit(1);

        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent msgEvent){
        // Reads the title from the shared selected project rather than from the event.
        setTopBarTitle(AppConstants.selectProjectEntity.getAppName());
    }
}
