/*
 * Binds a project grid cell to MainProjectAdapter's ViewHolder: bind finds the required circular
 * image and name text by id in source, casts them to CircleImageView and TextView and stores them.
 */
package com.weldano.sunmobile.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class MainProjectAdapter$ViewHolder$$ViewBinder<T extends MainProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.civ_project_img, "field 'civProjectImg'");
    target.civProjectImg = (CircleImageView) finder.castView(view, R.id.civ_project_img, "field 'civProjectImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = (TextView) finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
  }

  /**
   * unbind nulls both fields that bind set, so the holder no longer refers to the cell's views.
   */
  @Override public void unbind(T target) {
    target.civProjectImg = null;
    target.tvProjectName = null;
  }
}
