/*
 * Fills the mall activity's six view fields from the inflated layout and clears them again: the
 * tab strip, the pager and the four title-bar views. bind looks up each view by id in source.
 * findRequiredView fails with the quoted field name if the id is absent, and castView converts the
 * view to the field's type. unbind nulls all six fields so the activity no longer holds the views.
 */
package com.weldano.sunmobile.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallActivity$$ViewBinder<T extends MallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mPagerTabs'");
    target.mPagerTabs = finder.castView(view, R.id.pager_tabs, "field 'mPagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'mVpContext'");
    target.mVpContext = finder.castView(view, R.id.vp_context, "field 'mVpContext'");
    view = finder.findRequiredView(source, R.id.include_title_rl, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.include_title_rl, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.include_title_back, "field 'mTvTitleBack'");
    target.mTvTitleBack = finder.castView(view, R.id.include_title_back, "field 'mTvTitleBack'");
    view = finder.findRequiredView(source, R.id.include_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = finder.castView(view, R.id.include_title_name, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.include_title_iv, "field 'mIvTitleRight'");
    target.mIvTitleRight = finder.castView(view, R.id.include_title_iv, "field 'mIvTitleRight'");
  }

  @Override public void unbind(T target) {
    target.mPagerTabs = null;
    target.mVpContext = null;
    target.mRlTitle = null;
    target.mTvTitleBack = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
  }
}
