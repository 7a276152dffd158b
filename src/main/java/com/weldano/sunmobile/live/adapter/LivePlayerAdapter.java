/*
 * Supplies the pages of a FragmentPagerAdapter: the comment fragment at position 0 and the other
 * player fragment at position 1. Each fragment is built on the first request and the same instance
 * is returned after that. The tab titles and the page count both come from the title array passed
 * in.
 */
package com.weldano.sunmobile.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.live.LivePlayerArthurFragment;
import com.weldano.sunmobile.live.LivePlayerCommentFragment;
import com.weldano.sunmobile.utils.log.MyLog;

/**
 * 评论、文章界面适配器,
 */
public class LivePlayerAdapter extends FragmentPagerAdapter {

    /**
     * Cached here, so repeated getItem calls for a position return the same fragment.
     */
    private LivePlayerCommentFragment mLivePlayerCommentFragment;
    private LivePlayerArthurFragment mLivePlayerArthurFragment;


    private String[] tabTitle;

    public LivePlayerAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 get a fragment; for any other position ft stays null.
        Fragment ft = null;
        switch (position) {
            case 0:
                try {
                    if (mLivePlayerCommentFragment == null) {
                        mLivePlayerCommentFragment = new LivePlayerCommentFragment();
                    }
                    ft = mLivePlayerCommentFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;
            case 1:
                try {
                    if (mLivePlayerArthurFragment == null) {
                        mLivePlayerArthurFragment = new LivePlayerArthurFragment();
                    }
                    ft = mLivePlayerArthurFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;
        }
        return ft;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so the position must be less than tabTitle.length.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }
}
