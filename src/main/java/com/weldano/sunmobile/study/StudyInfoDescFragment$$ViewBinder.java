/*
 * Binds the recyclerview field of StudyInfoDescFragment to the view with that id when bind is
 * called, failing if it is missing, and sets the field back to null when unbind is called.
 */
package com.weldano.sunmobile.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class StudyInfoDescFragment$$ViewBinder<T extends com.weldano.sunmobile.study.StudyInfoDescFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
