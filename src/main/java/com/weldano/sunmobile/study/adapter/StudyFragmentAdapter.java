/*
 * Supplies the study screen's pager with four pages, a catalog list at position 0 and three course
 * lists at positions 1 to 3. Each page is created the first time getItem asks for it and is then
 * cached in a field, so later calls return the same instance. Titles and the page count both come
 * from the tabTitle array passed to the constructor, so the length of that array decides how many
 * positions the pager asks for.
 */
package com.weldano.sunmobile.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.study.StudyCatalogListFragment;
import com.weldano.sunmobile.study.StudyCourseListFragment;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.log.MyLog;

/**
 * 学习分页Adapter：目录、最近阅读、必修、推荐，标题与页数来自 tabTitle
 */
public class StudyFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Cached page instances, each null until getItem first builds its position.
     */
    private StudyCatalogListFragment mStudyCatalogListFragment;
    private StudyCourseListFragment mStudyReadFragment;
    private StudyCourseListFragment mStudyRequiredFragment;
    private StudyCourseListFragment mStudyRecommedFragment;

    private String[] tabTitle;

    public StudyFragmentAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 3, or when building a page throws; the
        // exception is only logged, so the pager receives null.
        Fragment ft = null;
        try {
            switch (position) {
                case 0:
                    if (mStudyCatalogListFragment == null) {
                        mStudyCatalogListFragment = new StudyCatalogListFragment();
                    }
                    ft = mStudyCatalogListFragment;
                    break;
                case 1:
                    if (mStudyReadFragment == null) {
                        // The three course list pages differ only in the AppConstants key given to
                        // newInstance: read, required or recommended.
                        mStudyReadFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_READ);
                    }
                    ft = mStudyReadFragment;
                    break;
                case 2:
                    if (mStudyRequiredFragment == null) {
                        mStudyRequiredFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_REQUIRED);
                    }
                    ft = mStudyRequiredFragment;
                    break;
                case 3:
                    if (mStudyRecommedFragment == null) {
                        mStudyRecommedFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_RECOMMED);
                    }
                    ft = mStudyRecommedFragment;
                    break;
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }
        return ft;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title and count share tabTitle, so a position indexes the array directly.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }
}
