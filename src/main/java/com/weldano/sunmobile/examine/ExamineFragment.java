/*
 * Main examine screen with two tabs. initWidget sets the top bar title with no back button. It
 * then builds an ExamineFragmentAdapter over the child fragment manager, with titles from
 * R.array.examine_maintitle, and attaches the pager to the tab strip.
 */
package com.weldano.sunmobile.examine;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragmentWithTop;
import com.weldano.sunmobile.examine.adapter.ExamineFragmentAdapter;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

/**
 * <br>type: ExamineFragment </br>
 * <br>description: 测评主界面（测评任务 / 调研问卷两页）</br>
 */
public class ExamineFragment extends BaseFragmentWithTop {

    /**
     * 测评分页Adapter
     */
    private ExamineFragmentAdapter mExamineFragmentAdapter;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_small;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.examine_title);
        // 主界面的页签没有返回
        setTopBarBackVisible(false);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // host activity.
        mExamineFragmentAdapter = new ExamineFragmentAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.examine_maintitle));
        vpContext.setAdapter(mExamineFragmentAdapter);
        // With two pages, a limit of 1 keeps both loaded, so switching tabs does not rebuild
        // either one.
        vpContext.setOffscreenPageLimit(1);
        pagerTabs.setViewPager(vpContext);
    }
}
