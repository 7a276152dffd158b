/*
 * Fills the five view fields of a SearchAllActivity from its layout and clears them again. bind
 * looks up each view by its id inside source through the ButterKnife finder and casts it to the
 * field's type; the quoted field text is what the finder reports if a view is missing or has the
 * wrong type. unbind sets the same five fields back to null, so it pairs with an earlier bind.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class SearchAllActivity$$ViewBinder<T extends com.weldano.sunmobile.main.SearchAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_tv_cancel, "field 'searchTvCancel'");
    target.searchTvCancel = finder.castView(view, R.id.search_tv_cancel, "field 'searchTvCancel'");
    view = finder.findRequiredView(source, R.id.search_tv_title, "field 'searchTvTitle'");
    target.searchTvTitle = finder.castView(view, R.id.search_tv_title, "field 'searchTvTitle'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.include_content_fl, "field 'includeContentFl'");
    target.includeContentFl = finder.castView(view, R.id.include_content_fl, "field 'includeContentFl'");
  }

  @Override
  public void unbind(T target) {
    target.searchTvCancel = null;
    target.searchTvTitle = null;
    target.searchEt = null;
    target.searchLl = null;
    target.includeContentFl = null;
  }
}
