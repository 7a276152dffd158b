/*
 * Links AskListActivity's flMenuContent field to the fl_menu_content view. bind finds it as a
 * required view in source and casts it, and unbind sets the field back to null.
 */
package com.weldano.sunmobile.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class AskListActivity$$ViewBinder<T extends AskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_menu_content, "field 'flMenuContent'");
    target.flMenuContent = finder.castView(view, R.id.fl_menu_content, "field 'flMenuContent'");
  }

  @Override public void unbind(T target) {
    target.flMenuContent = null;
  }
}
