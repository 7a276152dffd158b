/*
 * Supplies the three pages of the "my maps" pager. Positions 0, 1 and 2 map to MapMineListFragment
 * instances for "LOADING", "OVER" and "FAIL". Each is created on first request and kept in a
 * field, and the tab titles come from the array given to the constructor.
 */
package com.weldano.sunmobile.map.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.map.MapMineListFragment;

public class MapMineAdapter extends FragmentPagerAdapter {
    private String[] tabTitle;
    private MapMineListFragment mapMineListFragment1;
    private MapMineListFragment mapMineListFragment2;
    private MapMineListFragment mapMineListFragment3;

    public MapMineAdapter(FragmentManager fm, String[] titleStringArray) {
        super(fm);
        tabTitle = titleStringArray;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 matches no case, so null is returned.
        Fragment fragment = null;
        try {
            // Each page is built once and then returned again from its field, so repeat requests
            // reuse the same list fragment.
            switch (position) {
                case 0:
                    if (mapMineListFragment1 == null)
                        mapMineListFragment1 = MapMineListFragment.newInstance("LOADING");
                    fragment = mapMineListFragment1;
                    break;
                case 1:
                    if (mapMineListFragment2 == null)
                        mapMineListFragment2 = MapMineListFragment.newInstance("OVER");
                    fragment = mapMineListFragment2;
                    break;
                case 2:
                    if (mapMineListFragment3 == null)
                        mapMineListFragment3 = MapMineListFragment.newInstance("FAIL");
                    fragment = mapMineListFragment3;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes straight into the title array, so titles must be in the same order
        // as the cases in getItem.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        // The page count equals the number of titles, not the three cases in getItem.
        return tabTitle.length;
    }

}
