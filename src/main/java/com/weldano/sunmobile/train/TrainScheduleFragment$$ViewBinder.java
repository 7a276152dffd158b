/*
 * Binds the RecyclerView with id recyclerview in TrainScheduleFragment's layout to
 * loadMoreListView, failing if the id is absent; unbind clears the field so the fragment stops
 * referencing the view.
 */
package com.weldano.sunmobile.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class TrainScheduleFragment$$ViewBinder<T extends TrainScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.recyclerview, "field 'loadMoreListView'");
  }

  @Override
  public void unbind(T target) {
    target.loadMoreListView = null;
  }
}
