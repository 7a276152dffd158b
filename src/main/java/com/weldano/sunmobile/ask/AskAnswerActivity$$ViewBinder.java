/*
 * Links AskAnswerActivity's rvImageInclude and includeEditDesc fields to the views with ids
 * rv_image_include and include_edit_desc. bind requires each view in source and casts it to the
 * field's type, and unbind sets both fields back to null.
 */
package com.weldano.sunmobile.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class AskAnswerActivity$$ViewBinder<T extends AskAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_image_include, "field 'rvImageInclude'");
    target.rvImageInclude = finder.castView(view, R.id.rv_image_include, "field 'rvImageInclude'");
    view = finder.findRequiredView(source, R.id.include_edit_desc, "field 'includeEditDesc'");
    target.includeEditDesc = finder.castView(view, R.id.include_edit_desc, "field 'includeEditDesc'");
  }

  @Override public void unbind(T target) {
    target.rvImageInclude = null;
    target.includeEditDesc = null;
  }
}
