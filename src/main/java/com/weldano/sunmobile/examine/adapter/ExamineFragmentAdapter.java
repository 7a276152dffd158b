/*
 * Supplies the two pages of an examine tab pager: position 0 is an ExamineTestFragment and
 * position 1 an ExamineSurveyFragment. Each fragment is created once and kept in a field, so later
 * getItem calls return the same instance. The page count and titles come from the tabTitle array
 * given to the constructor, so the order of that array must match these positions.
 */
package com.weldano.sunmobile.examine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.examine.ExamineSurveyFragment;
import com.weldano.sunmobile.examine.ExamineTestFragment;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.log.MyLog;

public class ExamineFragmentAdapter extends FragmentPagerAdapter
{

    /**
     * Titles indexed by page position; the array's length also sets the page count.
     */
    private String[] tabTitle;

    private ExamineTestFragment mExamineTestFragment;

    private ExamineSurveyFragment mExamineSurveyFragment;

    public ExamineFragmentAdapter(FragmentManager fm, String[] tabTitle)
    {
        super(fm);
        this.tabTitle = tabTitle;
    }

    /**
     * Any position other than 0 or 1, or an exception inside newInstance, leaves ft null, and that
     * null is what is returned.
     */
    @Override public Fragment getItem(int position)
    {
        Fragment ft = null;
        switch (position)
        {
            case 0:
            {
                try
                {
                    if (mExamineTestFragment == null)
                    {
                        // Passes a constant from AppConstants as the fragment's argument; the
                        // survey page passes a different constant.
                        mExamineTestFragment = ExamineTestFragment.newInstance(AppConstants.INTENT_STUDY_READ);
                    }
                    ft = mExamineTestFragment;
                } catch (Exception e)
                {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;
            }
            case 1:
            {
                try
                {
                    if (mExamineSurveyFragment == null)
                    {
                        mExamineSurveyFragment = ExamineSurveyFragment.newInstance(AppConstants.INTENT_STUDY_REQUIRED);
                    }
                    ft = mExamineSurveyFragment;
                } catch (Exception e)
                {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;
            }
        }
        return ft;
    }

    @Override public CharSequence getPageTitle(int position)
    {
        return tabTitle[position];
    }

    @Override public int getCount()
    {
        return tabTitle.length;
    }
}
