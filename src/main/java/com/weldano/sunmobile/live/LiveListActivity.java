/*
 * Shows the live lists as tabs. LiveListAdapter supplies one page per title in the live_maintitle
 * array, and the tab strip follows the ViewPager. The starting tab comes from the intent's
 * "position" extra, which defaults to 0. selPosition tracks the current tab. The top-right search
 * icon is hidden on tab 1 and shown on the others, and its click opens the search screen with a
 * type chosen from selPosition.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.live.adapter.LiveListAdapter;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

/**
 * Description:直播列表
 */


public class LiveListActivity extends BaseActivityWithTop {
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private LiveListAdapter mLiveListAdapter;

    private int selPosition = 0;

    @Override
    public void initWidget() {
        // Index of the tab to open on; 0 if the extra is absent.
        selPosition = getIntent().getIntExtra("position", 0);

        setTopBarTitle(R.string.live_title);
        setTopRight1Img(R.drawable.main_search_gray, R.dimen.common_measure_18dp, R.dimen.common_measure_18dp);

        mLiveListAdapter = new LiveListAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.live_maintitle));

        vpContext.setAdapter(mLiveListAdapter);
        // Pages up to three away from the current one stay alive instead of being destroyed when
        // the user swipes past them.
        vpContext.setOffscreenPageLimit(3);

        //绑定
        pagerTabs.setViewPager(vpContext);

        // Selected before the listener is added, so onPageSelected does not fire for the starting
        // tab. The search icon's visibility is therefore set here for the starting tab.
        vpContext.setCurrentItem(selPosition);
        setTopRight1Visible(selPosition != 1);

        vpContext.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selPosition current so the search click picks the type of the visible tab.
                selPosition = position;
                if (selPosition == 1) {
                    setTopRight1Visible(false);
                } else {
                    setTopRight1Visible(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Tab 2 maps to search type 6; tab 0 and any other tab fall back to 5.
                int type = 5;
                if (selPosition == 0) {
                    type = 5;
                } else if (selPosition == 2) {
                    type = 6;
                }

                startActivity(new Intent(LiveListActivity.this, SearchModuleActivity.class).putExtra("INTENT_SEARCH_TYPE", type));
            }
        };
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }
}
