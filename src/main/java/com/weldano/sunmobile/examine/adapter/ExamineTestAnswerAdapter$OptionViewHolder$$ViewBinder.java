/*
 * Binds the six views of a choice-option row to its holder: the clickable row with its mark image
 * and text, and the result bar with its image and percentage text. bind finds each view by id in
 * the source and casts it to the field's type. ButterKnife's findRequiredView fails when an id is
 * missing from the layout, so every id must exist in the row layout. unbind nulls the same six
 * fields.
 */
package com.weldano.sunmobile.examine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestAnswerAdapter$OptionViewHolder$$ViewBinder<T extends ExamineTestAnswerAdapter.OptionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.examine_ll_option, "field 'examineLlOption'");
    target.examineLlOption = finder.castView(view, R.id.examine_ll_option, "field 'examineLlOption'");
    view = finder.findRequiredView(source, R.id.examine_iv_option, "field 'examineIvOption'");
    target.examineIvOption = finder.castView(view, R.id.examine_iv_option, "field 'examineIvOption'");
    view = finder.findRequiredView(source, R.id.examine_tv_option, "field 'examineTvOption'");
    target.examineTvOption = finder.castView(view, R.id.examine_tv_option, "field 'examineTvOption'");
    // The progress views are bound for every option row, although the adapter shows them only for
    // surveys in report mode.
    view = finder.findRequiredView(source, R.id.examine_ll_progress, "field 'examineLlProgress'");
    target.examineLlProgress = finder.castView(view, R.id.examine_ll_progress, "field 'examineLlProgress'");
    view = finder.findRequiredView(source, R.id.examine_iv_progress, "field 'examineIvProgress'");
    target.examineIvProgress = finder.castView(view, R.id.examine_iv_progress, "field 'examineIvProgress'");
    view = finder.findRequiredView(source, R.id.examine_tv_progress, "field 'examineTvProgress'");
    target.examineTvProgress = finder.castView(view, R.id.examine_tv_progress, "field 'examineTvProgress'");
  }

  /**
   * Clears the holder's references in the same order bind filled them.
   */
  @Override public void unbind(T target) {
    target.examineLlOption = null;
    target.examineIvOption = null;
    target.examineTvOption = null;
    target.examineLlProgress = null;
    target.examineIvProgress = null;
    target.examineTvProgress = null;
  }
}
