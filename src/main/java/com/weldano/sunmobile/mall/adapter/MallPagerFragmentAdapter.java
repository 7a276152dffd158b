/*
 * Pager adapter for the points-mall category tabs. The page count and titles come from the
 * tab-title array. Each page is a MallTabFragment built from the matching entry of the type array
 * with empty search text. Fragments are cached by position, so asking again for the same position
 * returns the instance already made.
 */
package com.weldano.sunmobile.mall.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.mall.frag.MallTabFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 积分商城分类页适配器.
 */

public class MallPagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Cache from page position to the fragment created for it.
     */
    private Map<Integer, Fragment> mFragmentMap;
    private String[] mTabTitle;

    /**
     * Category types, indexed like mTabTitle, so it needs at least as many entries as there are
     * titles.
     */
    private String[] mType;

    /**
     * Lint's SparseArray suggestion is suppressed, so a HashMap keyed by Integer is used.
     */
    @SuppressLint("UseSparseArrays")
    public MallPagerFragmentAdapter(FragmentManager fm,
                                    String[] tabTitle, String[] type) {

        super(fm);

        mTabTitle = tabTitle;
        mFragmentMap = new HashMap<>();
        mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment ft = null;
        try {
            if (mFragmentMap.containsKey(position)) {
                ft = mFragmentMap.get(position);
            }
            // This also covers a map entry that holds null, which is then replaced by a new
            // fragment.
            if (ft == null) {
                ft = MallTabFragment.newInstance(mType[position], "");
                mFragmentMap.put(position, ft);
            }
        } catch (Exception e) {

        }
        return ft;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle[position];
    }

    @Override
    public int getCount() {
        // The tab titles alone set the count; positions up to that count are used to index mType
        // in getItem.
        return mTabTitle.length;
    }


}
