/*
 * Fills and clears the four view fields of a SearchModuleActivity. bind finds each required view
 * by id within source and casts it into the matching field, and the quoted text names that field
 * if the lookup or cast fails. The search box and content frame use the same ids as the other
 * search screen. unbind resets all four fields to null.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class SearchModuleActivity$$ViewBinder<T extends com.weldano.sunmobile.main.SearchModuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    target.topbarTvLeft = finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    view = finder.findRequiredView(source, R.id.topbar_tv_search, "field 'topbarTvSearch'");
    target.topbarTvSearch = finder.castView(view, R.id.topbar_tv_search, "field 'topbarTvSearch'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.include_content_fl, "field 'includeContentFl'");
    target.includeContentFl = finder.castView(view, R.id.include_content_fl, "field 'includeContentFl'");
  }

  @Override
  public void unbind(T target) {
    target.topbarTvLeft = null;
    target.topbarTvSearch = null;
    target.searchEt = null;
    target.includeContentFl = null;
  }
}
