/*
 * Connects a title-row holder to its icon and title views by looking up each id in the inflated
 * row and casting the result to the field's type. unbind sets both fields back to null, so the
 * holder no longer refers to those views.
 */
package com.weldano.sunmobile.study.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class StudyInfoResAdapter$TitleViewHolder$$ViewBinder<T extends StudyInfoResAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_topimg, "field 'studyIvTopimg'");
    target.studyIvTopimg = finder.castView(view, R.id.study_iv_topimg, "field 'studyIvTopimg'");
    view = finder.findRequiredView(source, R.id.study_tv_toptitle, "field 'studyTvToptitle'");
    target.studyTvToptitle = finder.castView(view, R.id.study_tv_toptitle, "field 'studyTvToptitle'");
  }

  @Override public void unbind(T target) {
    target.studyIvTopimg = null;
    target.studyTvToptitle = null;
  }
}
