/*
 * Connects the two views of a question-result row, the index text and the status icon, to the
 * holder fields by id. unbind clears both fields again.
 */
package com.weldano.sunmobile.examine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * Each view is required and is cast to its field's type. The quoted field name is passed along so
 * a failed lookup or cast can name the field.
 */
public class ExamineTestSearchAdapter$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.examine.adapter.ExamineTestSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_index, "field 'tvTestIndex'");
    target.tvTestIndex = finder.castView(view, R.id.tv_test_index, "field 'tvTestIndex'");
    view = finder.findRequiredView(source, R.id.iv_test_status, "field 'ivTestStatus'");
    target.ivTestStatus = finder.castView(view, R.id.iv_test_status, "field 'ivTestStatus'");
  }

  @Override public void unbind(T target) {
    target.tvTestIndex = null;
    target.ivTestStatus = null;
  }
}
