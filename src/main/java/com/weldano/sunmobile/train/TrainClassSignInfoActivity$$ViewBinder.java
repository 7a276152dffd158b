/*
 * Binds the two count text views, the tab strip and the view pager of the sign-in detail activity
 * to their layout ids with ButterKnife. A missing view makes bind fail. unbind clears all four
 * fields so the views are not held after the activity is torn down.
 */
package com.weldano.sunmobile.train;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class TrainClassSignInfoActivity$$ViewBinder<T extends TrainClassSignInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.train_tv_should, "field 'trainTvShould'");
    target.trainTvShould = finder.castView(view, R.id.train_tv_should, "field 'trainTvShould'");
    view = finder.findRequiredView(source, R.id.train_tv_real, "field 'trainTvReal'");
    target.trainTvReal = finder.castView(view, R.id.train_tv_real, "field 'trainTvReal'");
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context, "field 'vpContext'");
  }

  @Override
  public void unbind(T target) {
    target.trainTvShould = null;
    target.trainTvReal = null;
    target.pagerTabs = null;
    target.vpContext = null;
  }
}
