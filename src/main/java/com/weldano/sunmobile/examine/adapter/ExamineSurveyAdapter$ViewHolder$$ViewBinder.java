/*
 * Wires the three TextViews of an ExamineSurveyAdapter row holder to the views with matching ids,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name.
 */
package com.weldano.sunmobile.examine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineSurveyAdapter$ViewHolder$$ViewBinder<T extends ExamineSurveyAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the row layout lacks this id,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_survey_name, "field 'tvSurveyName'");
    target.tvSurveyName = finder.castView(view, R.id.tv_survey_name, "field 'tvSurveyName'");
    view = finder.findRequiredView(source, R.id.tv_survey_date, "field 'tvSurveyDate'");
    target.tvSurveyDate = finder.castView(view, R.id.tv_survey_date, "field 'tvSurveyDate'");
    view = finder.findRequiredView(source, R.id.tv_survey_status, "field 'tvSurveyStatus'");
    target.tvSurveyStatus = finder.castView(view, R.id.tv_survey_status, "field 'tvSurveyStatus'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvSurveyName = null;
    target.tvSurveyDate = null;
    target.tvSurveyStatus = null;
  }
}
