/*
 * Binds the project grid of a ProjectManagerActivity into mainGridView, failing if the layout
 * lacks main_grid_view, and clears the field on unbind.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.dynamicgrid.DynamicGridView;

public class ProjectManagerActivity$$ViewBinder<T extends ProjectManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_grid_view, "field 'mainGridView'");
    target.mainGridView = finder.castView(view, R.id.main_grid_view, "field 'mainGridView'");
  }

  @Override public void unbind(T target) {
    target.mainGridView = null;
  }
}
