/*
 * Binds the two text views of a description row, by id, to the studyTvTermtitle and studyTvTerm
 * fields of StudyInfoDescAdapter.ViewHolder; unbind sets both fields back to null.
 */
package com.weldano.sunmobile.study.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class StudyInfoDescAdapter$ViewHolder$$ViewBinder<T extends StudyInfoDescAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required: a missing id, or a view that is not a TextView, fails here with the
   * quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_tv_termtitle, "field 'studyTvTermtitle'");
    target.studyTvTermtitle = finder.<TextView>castView(view, R.id.study_tv_termtitle, "field 'studyTvTermtitle'");
    view = finder.findRequiredView(source, R.id.study_tv_term, "field 'studyTvTerm'");
    target.studyTvTerm = finder.<TextView>castView(view, R.id.study_tv_term, "field 'studyTvTerm'");
  }

  @Override public void unbind(T target) {
    target.studyTvTermtitle = null;
    target.studyTvTerm = null;
  }
}
