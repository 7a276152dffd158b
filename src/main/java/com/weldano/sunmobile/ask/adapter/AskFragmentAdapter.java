/*
 * Supplies the five pages of the question list screen, each an AskListFragment for one filter
 * type, with tab titles taken from the array given to the constructor. getItem creates each
 * fragment the first time its position is requested and then returns the same instance from its
 * field.
 */
package com.weldano.sunmobile.ask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.ask.AskListFragment;
import com.weldano.sunmobile.utils.log.MyLog;

public class AskFragmentAdapter extends FragmentPagerAdapter {

    private AskListFragment mAskListFragment;
    private AskListFragment mAskMineAskFragment;
    private AskListFragment mAskMineAnswerFragment;
    private AskListFragment mAskResolvedFragment;
    private AskListFragment mAskNotResolvedListFragment;


    /**
     * getCount and getPageTitle both read this array, so its length sets the number of pages.
     */
    private String[] tabTitle;

    public AskFragmentAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment ft = null;
        try {
            // Only positions 0 to 4 map to a fragment, and any other position leaves ft null, so
            // the title array must not hold more than five entries.
            switch (position) {
                case 0:
                    if (mAskListFragment == null) {
                        mAskListFragment = AskListFragment.newInstance("ALL");
                    }
                    ft = mAskListFragment;
                    break;
                case 1:
                    if (mAskMineAskFragment == null) {
                        mAskMineAskFragment = AskListFragment.newInstance("MYPROVIDE");
                    }
                    ft = mAskMineAskFragment;
                    break;

                case 2:
                    if (mAskMineAnswerFragment == null) {
                        mAskMineAnswerFragment = AskListFragment.newInstance("MYANSWER");
                    }
                    ft = mAskMineAnswerFragment;
                    break;
                case 3:
                    if (mAskResolvedFragment == null) {
                        mAskResolvedFragment = AskListFragment.newInstance("SOLVED");
                    }
                    ft = mAskResolvedFragment;
                    break;

                case 4:
                    if (mAskNotResolvedListFragment == null) {
                        mAskNotResolvedListFragment = AskListFragment.newInstance("PENDING");
                    }
                    ft = mAskNotResolvedListFragment;
                    break;
            }

        } catch (Exception e) {
            // An exception while creating a fragment is only logged, and null is returned for that
            // position.
            MyLog.e("zh", "exception:" + e.getMessage());
        }
        return ft;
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
