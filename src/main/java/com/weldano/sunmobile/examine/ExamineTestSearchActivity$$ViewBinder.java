/*
 * Binds the question grid of the search screen to mGvTestSearch by resource id, and nulls the
 * field on unbind. findRequiredView throws if the layout lacks the view.
 */
package com.weldano.sunmobile.examine;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestSearchActivity$$ViewBinder<T extends ExamineTestSearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.gv_test_search, "field 'mGvTestSearch'");
    target.mGvTestSearch = finder.castView(view, R.id.gv_test_search, "field 'mGvTestSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mGvTestSearch = null;
  }
}
