/*
 * Builds the relationship pager. The page count and titles come from the title array, and each
 * page is a new MineAttentionFragment with no search text and the relation type at the same index
 * of the tag list. The tag list needs at least as many entries as there are titles, in the same
 * order.
 */
package com.weldano.sunmobile.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.mine.frag.MineAttentionFragment;

import java.util.ArrayList;

/**
 * 我的人脉分页: 每页一个关系类型 (ALL, CARE, ATTENTION, FRIEND), 标题与类型按下标对应
 */
public class MineFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private ArrayList<String> mTags;

    public MineFragmentPagerAdapter(FragmentManager fm, String[] titles, ArrayList<String> tags) {
        super(fm);
        this.mTitles = titles;
        this.mTags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // a new instance here is created once per page.
        return MineAttentionFragment.newInstance(null, mTags.get(position));
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
