/*
 * Connects the class adapter's ViewHolder fields to the views in one row: bind fills all three
 * TextView references from the row, and unbind drops them.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LiveTrailerDetailClassAdapter$ViewHolder$$ViewBinder<T extends LiveTrailerDetailClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView converts the
    // found view to each field's declared type.
    view = finder.findRequiredView(source, R.id.tv_classIndex, "field 'tvClassIndex'");
    target.tvClassIndex = finder.castView(view, R.id.tv_classIndex, "field 'tvClassIndex'");
    view = finder.findRequiredView(source, R.id.tv_classTitle, "field 'tvClassTitle'");
    target.tvClassTitle = finder.castView(view, R.id.tv_classTitle, "field 'tvClassTitle'");
    view = finder.findRequiredView(source, R.id.tv_LiveTime, "field 'tvLiveTime'");
    target.tvLiveTime = finder.castView(view, R.id.tv_LiveTime, "field 'tvLiveTime'");
  }

  /**
   * Reverses bind by setting every bound field back to null.
   */
  @Override
  public void unbind(T target) {
    target.tvClassIndex = null;
    target.tvClassTitle = null;
    target.tvLiveTime = null;
  }
}
