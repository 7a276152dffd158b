/*
 * Fills a TestTitleViewHolder from the header view. It finds the web view for the question title
 * and the status image by id and casts each to its field's type; unbind nulls both fields.
 */
package com.weldano.sunmobile.examine;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestAnswerFragment$TestTitleViewHolder$$ViewBinder<T extends ExamineTestAnswerFragment.TestTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error that ButterKnife raises when the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.csv_test_title, "field 'csvTestTitle'");
    target.csvTestTitle = finder.castView(view, R.id.csv_test_title, "field 'csvTestTitle'");
    view = finder.findRequiredView(source, R.id.iv_test_status, "field 'ivTestStatus'");
    target.ivTestStatus = finder.castView(view, R.id.iv_test_status, "field 'ivTestStatus'");
  }

  @Override public void unbind(T target) {
    target.csvTestTitle = null;
    target.ivTestStatus = null;
  }
}
