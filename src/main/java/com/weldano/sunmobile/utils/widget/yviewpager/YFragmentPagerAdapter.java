/*
 * Gives a ViewPager its pages as Fragments, with one FragmentTransaction per update pass. Between
 * startUpdate and finishUpdate, instantiateItem adds or re-attaches the fragment that getItem
 * returns, and destroyItem only queues the page. finishUpdate removes whatever is still queued and
 * commits at once. A fragment asked for again in the same pass leaves the queue, so a page that
 * leaves and returns keeps its state. setPrimaryItem decides which single fragment has its menu
 * and user-visible hint on.
 */
package com.weldano.sunmobile.utils.widget.yviewpager;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 每页一个 Fragment 的 PagerAdapter。页面由 getItem 给出，离开屏幕时 remove、回来时重新 add；
 * notifyDataSetChanged 后所有页面都重新向 getItem 取
 */
public abstract class YFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;
    /** 本次更新中要 remove 的页面，在 finishUpdate 时执行，期间又被取用的不再 remove */
    private final List<Fragment> mPendingDetach = new ArrayList<>();

    public YFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id, so a container without an id cannot
        // hold them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // Matching goes by the instance getItem returns, so a new instance on each call is never
        // found in the queue and is added fresh.
        if (mPendingDetach.remove(fragment)) {
            // 仍在显示，保持原样
        } else if (fragment.isDetached()) {
            mCurTransaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            mCurTransaction.add(container.getId(), fragment);
        }
        // Every page except the current primary starts hidden, so only setPrimaryItem turns menus
        // and visibility hints on.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPendingDetach.add((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (!mPendingDetach.isEmpty()) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (Fragment fragment : mPendingDetach) {
                mCurTransaction.remove(fragment);
            }
            mPendingDetach.clear();
        }
        if (mCurTransaction != null) {
            // Committing synchronously means the added fragments have their views before the pager
            // matches pages through isViewFromObject.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * 数据变化时所有页面重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
