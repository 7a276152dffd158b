/*
 * Binds HomeFragment's four top-bar views (history icon, dot, search title and top layout) by
 * resource id, after the base list fragment's binder has bound the inherited views. unbind works
 * the other way round: the superclass clears its fields first, then these four are set to null.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragmentWithList$$ViewBinder;

public class HomeFragment$$ViewBinder<T extends com.weldano.sunmobile.main.HomeFragment> extends BaseFragmentWithList$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass goes first, so the inherited list fields are bound before this class's own
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming "field 'ivHistory'" if the id is absent from the
    // layout, and castView fails if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory'");
    target.ivHistory = finder.castView(view, R.id.iv_history, "field 'ivHistory'");
    view = finder.findRequiredView(source, R.id.iv_dot, "field 'ivDot'");
    target.ivDot = finder.castView(view, R.id.iv_dot, "field 'ivDot'");
    view = finder.findRequiredView(source, R.id.tv_search_title, "field 'tvSearchTitle'");
    target.tvSearchTitle = finder.castView(view, R.id.tv_search_title, "field 'tvSearchTitle'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivHistory = null;
    target.ivDot = null;
    target.tvSearchTitle = null;
    target.rlTop = null;
  }
}
