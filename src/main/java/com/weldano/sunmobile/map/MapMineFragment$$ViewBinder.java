/*
 * Butter Knife binder that fills MapMineFragment's tab strip and pager fields from the inflated
 * layout, and clears them again in unbind.
 */
package com.weldano.sunmobile.map;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class MapMineFragment$$ViewBinder<T extends MapMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the layout has no such id, so a missing id shows
    // up when the view is bound rather than later.
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context, "field 'vpContext'");
  }

  /**
   * Nulling the fields drops the references to the views once the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
  }
}
