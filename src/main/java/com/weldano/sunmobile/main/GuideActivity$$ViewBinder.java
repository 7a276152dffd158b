/*
 * Binds GuideActivity's banner field to the view with id cb_guide_main, cast to ConvenientBanner,
 * and clears the field in unbind. ButterKnife's findRequiredView fails with an error naming the
 * field when that view is absent.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.convenientbanner.ConvenientBanner;

public class GuideActivity$$ViewBinder<T extends com.weldano.sunmobile.main.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_guide_main, "field 'mCbGuideMain'");
    target.mCbGuideMain = (ConvenientBanner) finder.castView(view, R.id.cb_guide_main, "field 'mCbGuideMain'");
  }

  @Override
  public void unbind(T target) {
    target.mCbGuideMain = null;
  }
}
