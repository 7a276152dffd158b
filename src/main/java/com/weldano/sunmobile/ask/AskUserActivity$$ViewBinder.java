/*
 * Looks up the tab strip, the already-chosen text view and the pager of an AskUserActivity by id
 * and stores them in its fields, and unbind sets those three fields back to null.
 */
package com.weldano.sunmobile.ask;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class AskUserActivity$$ViewBinder<T extends AskUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids makes binding fail with the
    // quoted field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mAskPagerTabs'");
    target.mAskPagerTabs = finder.castView(view, R.id.pager_tabs, "field 'mAskPagerTabs'");
    view = finder.findRequiredView(source, R.id.ask_tv_already, "field 'mAskTvAlready'");
    target.mAskTvAlready = finder.castView(view, R.id.ask_tv_already, "field 'mAskTvAlready'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'mAskVpContext'");
    target.mAskVpContext = finder.castView(view, R.id.vp_context, "field 'mAskVpContext'");
  }

  @Override public void unbind(T target) {
    target.mAskPagerTabs = null;
    target.mAskTvAlready = null;
    target.mAskVpContext = null;
  }
}
