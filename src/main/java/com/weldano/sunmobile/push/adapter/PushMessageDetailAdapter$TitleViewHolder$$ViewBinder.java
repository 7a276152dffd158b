/*
 * Finds the single header text view of a detail-list header row and stores it in
 * TitleViewHolder.tvCategoryName. findRequiredView throws if the id is missing, and unbind sets
 * the field back to null.
 */
package com.weldano.sunmobile.push.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class PushMessageDetailAdapter$TitleViewHolder$$ViewBinder<T extends PushMessageDetailAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
  }

  @Override public void unbind(T target) {
    target.tvCategoryName = null;
  }
}
