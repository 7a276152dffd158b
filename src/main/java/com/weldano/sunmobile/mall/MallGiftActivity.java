/*
 * Shows the gift screen as swipeable pages with a tab strip above them. initWidget reads the tab
 * titles from a string array, builds a MallGiftAdapter from them, attaches it to the pager and
 * links the tab strip to that pager. initData and clicks do nothing.
 */
package com.weldano.sunmobile.mall;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.mall.adapter.MallGiftAdapter;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class MallGiftActivity extends BaseActivityWithTop {

    @Override
    public void initWidget() {
        registerEventBus();
        setTopBarTitle(R.string.mall_gift_title);
        final String[] titles = getResources().getStringArray(R.array.mall_gift_tab_arr);
        mFragmentAdapter = new MallGiftAdapter(getSupportFragmentManager(), titles);
        vpContext.setAdapter(mFragmentAdapter);
        // Using the title count as the offscreen limit keeps every page loaded. With three tabs,
        // up to three pages on each side of the current one stay alive, which covers all of them.
        vpContext.setOffscreenPageLimit(titles.length);
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    private MallGiftAdapter mFragmentAdapter;

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

}
