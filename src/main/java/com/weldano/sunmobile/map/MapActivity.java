/*
 * Shows the study map as a tabbed pager under a top bar with a left button. The base activity
 * inflates the two layouts returned here. initWidget then sets the title, fills the pager from a
 * string array of tab titles and links the tab strip to that pager.
 */
package com.weldano.sunmobile.map;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.map.adapter.MapAdapter;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

/**
 * 地图
 */
public class MapActivity extends BaseActivityWithTop {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;

    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private MapAdapter mapAdapter;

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
        setTopBarTitle(R.string.main_home_studymap);

        // Tab titles come from the study_maptitle string array and are handed to the adapter along
        // with the support fragment manager.
        mapAdapter = new MapAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.study_maptitle));
        vpContext.setAdapter(mapAdapter);
        // Keeps two pages on each side of the current one alive, so they are not torn down when
        // the user moves to a nearby tab.
        vpContext.setOffscreenPageLimit(2);
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View v) {

    }
}
