/*
 * Supplies the two pages of the study-map tab pager, where position 0 is a list fragment and
 * position 1 is a "mine" fragment, each created on first request and then reused from its field.
 * The page count and the titles both come from the title array passed in, so its length decides
 * how many positions are requested. getItem returns null for any position other than 0 and 1.
 */
package com.weldano.sunmobile.map.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.map.MapListFragment;
import com.weldano.sunmobile.map.MapMineFragment;

/**
 * 学习地图页卡: 0 全部地图, 1 我的地图
 */
public class MapAdapter extends FragmentPagerAdapter {
    private String[] tabTitle;
    private MapListFragment mapListFragment;
    private MapMineFragment mapMineFragment;

    public MapAdapter(FragmentManager fm, String[] titleStringArray) {
        super(fm);
        tabTitle = titleStringArray;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Created lazily, so repeated calls for position 0 return the same instance.
                if (mapListFragment == null)
                    mapListFragment = new MapListFragment();
                fragment = mapListFragment;
                break;
            case 1:
                if (mapMineFragment == null)
                    mapMineFragment = new MapMineFragment();
                fragment = mapMineFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

}
