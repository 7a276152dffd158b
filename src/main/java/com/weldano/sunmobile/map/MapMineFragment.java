/*
 * Tabbed screen for the user's own maps: a ViewPager filled by MapMineAdapter with one list page
 * per tab, and a PagerSlidingTabStrip linked to it. The widgets are set up in initWidget, and this
 * fragment loads no data itself.
 */
package com.weldano.sunmobile.map;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.map.adapter.MapMineAdapter;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class MapMineFragment extends BaseFragment{
    private MapMineAdapter mapMineAdapter;

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;
    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    public void initWidget() {
        // The child fragment manager is used because the pages are fragments nested in this one.
        // Tab titles come from a string array whose length sets the page count.
        mapMineAdapter = new MapMineAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.study_mapminetitle));
        vpContext.setAdapter(mapMineAdapter);
        // Keeping three pages off screen on each side means switching tabs does not destroy a page
        // and make it fetch again.
        vpContext.setOffscreenPageLimit(3);
        // The strip must be linked after the pager has its adapter, since it reads the page titles
        // from it.
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View view) {

    }
}
