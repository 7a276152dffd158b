/*
 * Supplies one pager page per tag, with subclasses creating each page's fragment in
 * getTagFragment. Fragments are cached by position in map. instantiateItem shows the page's
 * fragment and destroyItem hides it in its own committed transaction, so pages are hidden rather
 * than removed. An empty tag list still gives one page, built with a null tag and an empty title.
 */
package com.weldano.sunmobile.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.utils.log.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract  class TabTagFragmentAdapter extends FragmentPagerAdapter {
    private FragmentManager manager;
    /**
     * Cache of created fragments keyed by page position. Only pages built from a real tag are
     * stored.
     */
    private Map<Integer, Fragment> map;
    private List<TagEntity> mTabTagList;

    public TabTagFragmentAdapter(FragmentManager fm, List<TagEntity> tabTagList) {
        super(fm);
        this.manager = fm;
        this.mTabTagList = tabTagList;
        this.map = new HashMap<>();
    }

    public abstract Fragment getTagFragment(int position, TagEntity tagEntity);

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A cached fragment is returned as is, so getTagFragment runs once per position while the
        // tag list is non-empty.
        if (map.containsKey(position)){
            fragment = map.get(position);
        }else {
            if (mTabTagList.size() > 0){
                fragment = getTagFragment(position, mTabTagList.get(position));
                map.put(position,fragment);
            }else {
                // With no tags, the single page is built with a null tag and is not cached. Each
                // call asks the subclass again, and destroyItem finds nothing in map to hide.
                fragment = getTagFragment(position, null);
            }
        }
        MyLog.d(fragment);
        return fragment;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // The page comes from the superclass. If it is a Fragment, it is shown in a separate
        // transaction that is committed at once.
        Object obj = super.instantiateItem(container, position);
        Fragment fragment = null;
        if (obj != null && obj instanceof Fragment){
            fragment = (Fragment) obj;
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (fragment != null){
            ft.show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass is not called, so the fragment is only hidden. It is looked up in map, so
        // an uncached page is left untouched.
        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment = map.get(position);
        if (fragment != null){
            ft.hide(fragment).commit();
        }
    }

    @Override
    public int getCount() {
        // Never less than 1, so the pager always has the fallback page even with an empty tag
        // list.
        int count = mTabTagList.size();
        if (count == 0) {
            count = 1;
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty tag list gives the single fallback page an empty title.
        return mTabTagList.size() == 0 ? "" : mTabTagList.get(position).getTagName();
    }
}
