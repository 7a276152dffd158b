/*
 * Binds the four views of one test-history row to the matching ViewHolder fields, looking each one
 * up by id. bind finds each required view in the source, casts it to the field's declared type and
 * assigns it. unbind sets the same four fields back to null so the holder no longer keeps the
 * row's views.
 */
package com.weldano.sunmobile.examine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestHistoryAdapter$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.examine.adapter.ExamineTestHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, date, final score, status, jump arrow. The quoted field name
   * travels with each id into findRequiredView and castView, so a missing or wrongly typed view
   * can be reported by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tvTestDate'");
    target.tvTestDate = finder.castView(view, R.id.tv_test_date, "field 'tvTestDate'");
    view = finder.findRequiredView(source, R.id.tv_test_final_score, "field 'tvTestFinalScore'");
    target.tvTestFinalScore = finder.castView(view, R.id.tv_test_final_score, "field 'tvTestFinalScore'");
    view = finder.findRequiredView(source, R.id.tv_test_status, "field 'tvTestStatus'");
    target.tvTestStatus = finder.castView(view, R.id.tv_test_status, "field 'tvTestStatus'");
    view = finder.findRequiredView(source, R.id.iv_test_jump, "field 'ivTestJump'");
    target.ivTestJump = finder.castView(view, R.id.iv_test_jump, "field 'ivTestJump'");
  }

  /**
   * Clears exactly the fields that bind set. After this call the holder must not be used to reach
   * views again until it is bound once more.
   */
  @Override public void unbind(T target) {
    target.tvTestDate = null;
    target.tvTestFinalScore = null;
    target.tvTestStatus = null;
    target.ivTestJump = null;
  }
}
