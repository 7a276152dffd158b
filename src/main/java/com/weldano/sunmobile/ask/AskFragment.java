/*
 * Hosts the main Q&A page: a tab strip above a ViewPager whose pages come from AskFragmentAdapter,
 * with tab titles from the ask_maintitle string array. The top bar's left button opens
 * SearchModuleActivity with INTENT_SEARCH_TYPE set to 1, and the right button opens
 * AskQuestionActivity.
 */
package com.weldano.sunmobile.ask;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.adapter.AskFragmentAdapter;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithTop;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

/**
 * <br>type: AskFragment </br>
 * <br>description: 问答主界面</br>
 */
public class AskFragment extends BaseFragmentWithTop {

    /**
     * 问答分页Adapter
     */
    private AskFragmentAdapter mAskFragmentAdapter;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The extra value 1 is passed as the search type for this entry point.
                startActivity(new Intent(getContext(), SearchModuleActivity.class).putExtra(
                        "INTENT_SEARCH_TYPE", 1));
            }
        };
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startActivity(new Intent(getContext(), AskQuestionActivity.class));
            }
        };
    }


    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_small;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.asktitle);
        setTopBarBackImg(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        setTopRight1Img(R.drawable.ask_questioning, R.dimen.common_measure_22dp, R.dimen.common_measure_20dp);
        // The pages are fragments nested inside this fragment, so the adapter uses the child
        // fragment manager rather than the activity's.
        mAskFragmentAdapter = new AskFragmentAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.ask_maintitle));
        vpContext.setAdapter(mAskFragmentAdapter);
        // The ViewPager keeps up to five pages on each side of the current one alive instead of
        // recreating them while swiping.
        vpContext.setOffscreenPageLimit(5);
        // Called after setAdapter, so the strip attaches to a pager that already has its pages.
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View view) {
    }
}
