/*
 * Supplies the pages of a ViewPager of order lists. Each position gets a MallOrderFragment from
 * newInstance with its own status argument: positions 0, 1, 2 and 3 pass -1, 0, 1 and 2. The
 * fragment is cached in a field, so repeated getItem calls for a position return the same
 * instance. Tab count and titles come from the tabTitle array passed in.
 */
package com.weldano.sunmobile.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.mall.frag.MallOrderFragment;
import com.weldano.sunmobile.utils.log.MyLog;

public class MallGiftAdapter extends FragmentPagerAdapter {
    private MallOrderFragment mOrderFragment;
    private MallOrderFragment mWaitCommentFragment;
    private MallOrderFragment mWaitPayFragment;
    private MallOrderFragment mWaitReceiveFragment;
    private String[] tabTitle;

    public MallGiftAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 match no case and return null. Because getCount is
        // tabTitle.length, a title array longer than four yields null pages.
        Fragment ft = null;
        // An exception while creating a fragment is logged, and null is returned for that page.
        try {
            switch (position) {
                case 0:
                    if (mOrderFragment == null) {
                        mOrderFragment = MallOrderFragment.newInstance(-1);
                    }
                    ft = mOrderFragment;
                    break;

                case 1:
                    if (mWaitPayFragment == null) {
                        mWaitPayFragment = MallOrderFragment.newInstance(0);
                    }
                    ft = mWaitPayFragment;
                    break;

                case 2:
                    if (mWaitReceiveFragment == null) {
                        mWaitReceiveFragment = MallOrderFragment.newInstance(1);
                    }
                    ft = mWaitReceiveFragment;
                    break;

                case 3:
                    if (mWaitCommentFragment == null) {
                        mWaitCommentFragment = MallOrderFragment.newInstance(2);
                    }
                    ft = mWaitCommentFragment;
                    break;
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }

        return ft;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be within tabTitle's bounds; getCount keeps the pager inside them.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

}
