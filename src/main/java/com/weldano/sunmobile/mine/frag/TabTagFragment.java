/*
 * Serves as the base for pages that show one child fragment per TagEntity tab, in a ViewPager with
 * a sliding tab strip. Tabs are collected through the chainable addSiftList methods into
 * mSiftList. initData hands that list to the pager adapter and routes each page's fragment request
 * to the subclass's getTagFragment. getAdapter exposes the adapter once initData has built it, and
 * returns null before that.
 */
package com.weldano.sunmobile.mine.frag;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.mine.adapter.TabTagFragmentAdapter;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * tab为TagEntity的页面
 */

public abstract class TabTagFragment extends BaseFragment {

    private TabTagFragmentAdapter mAdapter;      // ViewPager主适配
    private List<TagEntity> mSiftList;          // 顶部tab

    @Bind(R.id.vp_context)
    ViewPager mVpContent;

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mTabTag;

    public TabTagFragment() {
        // The list exists from construction, so addSiftList can be called before the fragment's
        // views or adapter are created.
        mSiftList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_small;
    }

    @Override
    public void initWidget() {
        showContent();
    }

    @Override
    public void initData() {
        // The anonymous adapter forwards each fragment request to this fragment's abstract
        // getTagFragment, using the child fragment manager.
        mAdapter = new TabTagFragmentAdapter(getChildFragmentManager(), mSiftList) {
            @Override
            public Fragment getTagFragment(int position, TagEntity tabTag) {
                return TabTagFragment.this.getTagFragment(position, tabTag);
            }
        };
        mVpContent.setAdapter(mAdapter);
        mTabTag.setViewPager(mVpContent);
    }

    @Override
    public void onWidgetClick(View v) {

    }

    public abstract Fragment getTagFragment(int position, TagEntity tabTag);

    /* ========== getter 或 setter============= */

    public TabTagFragmentAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * A null list is ignored; the fragment is returned so that calls can be chained.
     */
    public TabTagFragment addSiftList(List<TagEntity> siftList) {
        if (siftList != null)
            mSiftList.addAll(siftList);
        return this;
    }

    /**
     * Unlike the list version, this adds a null tag as it is.
     */
    public TabTagFragment addSiftList(TagEntity tagListEntity) {
        mSiftList.add(tagListEntity);
        return this;
    }

}
