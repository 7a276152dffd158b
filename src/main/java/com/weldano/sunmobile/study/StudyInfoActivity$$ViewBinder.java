/*
 * Butter Knife binder for StudyInfoActivity: bind finds pager_tabs and vp_context in the source
 * and casts them into the target's fields, failing with the field name if a view is missing, and
 * unbind sets both fields back to null.
 */
package com.weldano.sunmobile.study;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class StudyInfoActivity$$ViewBinder<T extends com.weldano.sunmobile.study.StudyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    view = (View) finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = (ViewPager) finder.castView(view, R.id.vp_context, "field 'vpContext'");
  }

  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
  }
}
