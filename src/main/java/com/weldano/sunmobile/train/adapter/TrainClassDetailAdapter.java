/*
 * Supplies the two pages of a course detail pager, courseware at position 0 and schedule at
 * position 1, with titles and page count taken from tabTitle. getItem creates each fragment at
 * most once per adapter. instantiateItem records whichever instance the pager actually uses,
 * including one the FragmentManager restores instead of calling getItem. setCourseDetailEntity
 * then pushes one API response to whichever of those fragments are known.
 */
package com.weldano.sunmobile.train.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weldano.sunmobile.model.api.TrainClassDetailApiResponse;
import com.weldano.sunmobile.train.TrainClassResFragment;
import com.weldano.sunmobile.train.TrainScheduleFragment;
import com.weldano.sunmobile.utils.log.MyLog;

/**
 * Description：课程Adapter <br>
 */
public class TrainClassDetailAdapter extends FragmentPagerAdapter {

    private TrainScheduleFragment mTrainScheduleFragment;//课程安排
    private TrainClassResFragment mStudyInfoResFragment;//课程课件
    private String[] tabTitle; //页卡标题

    public TrainClassDetailAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    /**
     * Only positions 0 and 1 produce a fragment; any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment ft = null;
        try {
            switch (position) {
                case 0: // 课程课件
                    if (mStudyInfoResFragment == null) {
                        mStudyInfoResFragment = new TrainClassResFragment();
                    }
                    ft = mStudyInfoResFragment;
                    break;
                case 1: // 课程安排
                    if (mTrainScheduleFragment == null) {
                        mTrainScheduleFragment = new TrainScheduleFragment();
                    }
                    ft = mTrainScheduleFragment;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }
        return ft;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may hand back a fragment it already holds for this position, so the
        // fields are refreshed from the returned instance rather than relying on getItem.
        Object item = super.instantiateItem(container, position);
        if (item instanceof TrainClassResFragment) {
            mStudyInfoResFragment = (TrainClassResFragment) item;
        } else if (item instanceof TrainScheduleFragment) {
            mTrainScheduleFragment = (TrainScheduleFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitle directly, so a position must stay below its length, which getCount
        // returns.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }


    //设置课程信息
    public void setCourseDetailEntity(TrainClassDetailApiResponse apiResponse) {
        // Each page is updated only once the pager has created or reattached it.
        if (mStudyInfoResFragment != null) {
            mStudyInfoResFragment.setTrainResOrSurvey(apiResponse);
        }
        // The schedule fragment receives the list, enrolment total and course id together, and
        // stores them even if its view is not ready yet.
        if (mTrainScheduleFragment != null) {
            mTrainScheduleFragment.setTrainScheduleList(apiResponse.getTraningList(), apiResponse.getEnrollTotal(), apiResponse.getCourseId());
        }
    }
}
