/*
 * Looks up the view with id recyclerview in the given source, casts it and assigns it to the
 * fragment's recyclerview field, failing if it is absent. unbind clears the field again.
 */
package com.weldano.sunmobile.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class TrainClassResFragment$$ViewBinder<T extends TrainClassResFragment> implements ButterKnife.ViewBinder<T> {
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
