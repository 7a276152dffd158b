/*
 * Binds the three views of a fill-in-blank row to its holder and releases them again. bind looks
 * up each view by id in the source, failing when an id is absent, and casts it to the field's
 * type.
 */
package com.weldano.sunmobile.examine.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestAnswerAdapter$FillBlankViewHolder$$ViewBinder<T extends ExamineTestAnswerAdapter.FillBlankViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.examine_ll_f, "field 'examineLlF'");
    target.examineLlF = finder.castView(view, R.id.examine_ll_f, "field 'examineLlF'");
    view = finder.findRequiredView(source, R.id.examine_tv_f, "field 'examineTvF'");
    target.examineTvF = finder.castView(view, R.id.examine_tv_f, "field 'examineTvF'");
    view = finder.findRequiredView(source, R.id.examine_et_f, "field 'examineEtF'");
    target.examineEtF = finder.castView(view, R.id.examine_et_f, "field 'examineEtF'");
  }

  /**
   * After this call the three fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.examineLlF = null;
    target.examineTvF = null;
    target.examineEtF = null;
  }
}
