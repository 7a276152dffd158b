/*
 * Wires the four TextViews of an ExamineTestAdapter row holder (name, state, date and appointment
 * status) to the views with matching ids, and nulls them on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by its name.
 */
package com.weldano.sunmobile.examine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestAdapter$ViewHolder$$ViewBinder<T extends ExamineTestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with a message naming the field when the id is missing from the
    // row layout.
    view = finder.findRequiredView(source, R.id.tv_examine_name, "field 'tvExamineName'");
    target.tvExamineName = finder.castView(view, R.id.tv_examine_name, "field 'tvExamineName'");
    view = finder.findRequiredView(source, R.id.tv_examine_state, "field 'tvExamineState'");
    target.tvExamineState = finder.castView(view, R.id.tv_examine_state, "field 'tvExamineState'");
    view = finder.findRequiredView(source, R.id.tv_examine_date, "field 'tvExamineDate'");
    target.tvExamineDate = finder.castView(view, R.id.tv_examine_date, "field 'tvExamineDate'");
    view = finder.findRequiredView(source, R.id.tv_examine_appointStatus, "field 'tvExamineAppointStatus'");
    target.tvExamineAppointStatus = finder.castView(view, R.id.tv_examine_appointStatus, "field 'tvExamineAppointStatus'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvExamineName = null;
    target.tvExamineState = null;
    target.tvExamineDate = null;
    target.tvExamineAppointStatus = null;
  }
}
