/*
 * Looks up the view with id recyclerview when binding and fails if it is absent, then casts it
 * into the fragment's recyclerview field. On unbind the field is set back to null so the view can
 * be released.
 */
package com.weldano.sunmobile.study;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class StudyInfoResFragment$$ViewBinder<T extends com.weldano.sunmobile.study.StudyInfoResFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
  }
}
