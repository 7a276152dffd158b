/*
 * Supplies one AskUserFragment per search type to a tabbed pager, plus one extra trailing page,
 * and keeps a position-to-fragment map so those fragments can be reached later. getItem creates a
 * fragment only when none is mapped for that position. instantiateItem then replaces the mapping
 * with whichever fragment the FragmentManager actually returns. updateAlreadyData uses the map to
 * push the current selection held by AskQuestionActivity into the last page.
 */
package com.weldano.sunmobile.ask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weldano.sunmobile.ask.AskQuestionActivity;
import com.weldano.sunmobile.ask.AskUserFragment;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description ：提问---人员选择分页适配器
 */
public class AskUserPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitle;
    private String[] searchType;
    private Map<Integer, AskUserFragment> mFragmentMap;

    public AskUserPagerAdapter(FragmentManager fm, String[] tabTitle, String[] searchType) {
        super(fm);
        this.tabTitle = tabTitle;
        this.searchType = searchType;
        mFragmentMap = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            AskUserFragment userFragment = null;
            if (mFragmentMap.containsKey(position)) {
                userFragment = mFragmentMap.get(position);
            }

            if (userFragment == null && position < searchType.length) {
                userFragment = AskUserFragment.newInstance(searchType[position]);
                mFragmentMap.put(position, userFragment);
            }

            fragment = userFragment;
        } catch (Exception e) {
            fragment = new Fragment();
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may hand back a fragment it already holds instead of calling
        // getItem. The map is refreshed with that instance so updates reach the page actually on
        // screen.
        Object item = super.instantiateItem(container, position);
        if (item instanceof AskUserFragment) {
            mFragmentMap.put(position, (AskUserFragment) item);
        }
        return item;
    }

    /**
     * 更新已选数据
     */
    public void updateAlreadyData(int position) {

        if (mFragmentMap.containsKey(position)) {
            AskUserFragment userFragment = mFragmentMap.get(position);
            // Only the last page is refreshed: with two titles getCount is 3, so only position 2
            // passes. Its list is rebuilt from the selection map's values in the map's key order.
            if (userFragment != null && position == getCount() - 1) {
                Map<Integer, MineRelationEntity> mAlreadyMap = AskQuestionActivity.mAlreadyMap;
                List<MineRelationEntity> mRelationList = new ArrayList<>();
                for (int key : mAlreadyMap.keySet()) {
                    mRelationList.add(mAlreadyMap.get(key));
                }
                userFragment.setRelationList(mRelationList);
            }
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < tabTitle.length) {
            return tabTitle[position];
        } else {
            return "";
        }
    }

    @Override
    public int getCount() {
        // One page more than there are titles; a null title array gives no pages.
        return tabTitle != null ? tabTitle.length + 1 : 0;
    }
}
