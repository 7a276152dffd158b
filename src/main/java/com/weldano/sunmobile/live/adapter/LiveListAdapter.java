/*
 * Supplies the live screen's pager with three fragment pages and their tab titles. getItem creates
 * each page on first request and keeps it in a field, so later calls for the same position return
 * the same instance. Positions 0 and 2 are LiveListFragment built with newInstance(0) and
 * newInstance(1), and position 1 is LiveNowFragment. getCount and getPageTitle read tabTitle,
 * whose entries line up with those positions by index.
 */
package com.weldano.sunmobile.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.live.LiveListFragment;
import com.weldano.sunmobile.live.LiveNowFragment;
import com.weldano.sunmobile.utils.log.MyLog;

/**
 * @desc 直播
 */
public class LiveListAdapter extends FragmentPagerAdapter{

    private String[] tabTitle;
    private LiveNowFragment mLiveNowFragment;
    private LiveListFragment mLiveTrailerFragment;
    private LiveListFragment mLivePlaybackFragment;

    public LiveListAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment ft = null;
        try{
            switch (position){
                case 0:
                    if(mLiveTrailerFragment == null)
                        mLiveTrailerFragment = LiveListFragment.newInstance(0);
                    ft = mLiveTrailerFragment;
                    break;
                case 1:
                    if(mLiveNowFragment == null)
                        mLiveNowFragment = new LiveNowFragment();
                    ft = mLiveNowFragment;
                    break;
                case 2:
                    if(mLivePlaybackFragment == null)
                        mLivePlaybackFragment = LiveListFragment.newInstance(1);
                    ft = mLivePlaybackFragment;
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            MyLog.e("zh","exception:"+e.getMessage());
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
