/*
 * Binds TabTagFragment's ViewPager and tab strip fields to their views from the layout when
 * ButterKnife binds, and clears both fields when it unbinds.
 */
package com.weldano.sunmobile.mine.frag;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class TabTagFragment$$ViewBinder<T extends TabTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, naming the quoted field in its
    // error; castView then casts to the field's type.
    view = finder.findRequiredView(source, R.id.vp_context, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_context, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mTabTag'");
    target.mTabTag = finder.castView(view, R.id.pager_tabs, "field 'mTabTag'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both view fields are null, so they must not be used past that point.
    target.mVpContent = null;
    target.mTabTag = null;
  }
}
