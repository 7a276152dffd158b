/*
 * Connects a content-row holder to its four views (the clickable row container, the icon, the
 * download ring and the title) by looking up each id in the row view and casting it to the field's
 * type. Because each lookup uses findRequiredView, a missing id raises an error instead of leaving
 * a field null. unbind nulls all four fields, so the holder drops its view references.
 */
package com.weldano.sunmobile.study.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class StudyInfoResAdapter$ViewHolder$$ViewBinder<T extends StudyInfoResAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_rl, "field 'studyRl'");
    target.studyRl = finder.castView(view, R.id.study_rl, "field 'studyRl'");
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_pb_download, "field 'studyPbDownload'");
    target.studyPbDownload = finder.castView(view, R.id.study_pb_download, "field 'studyPbDownload'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
  }

  @Override public void unbind(T target) {
    target.studyRl = null;
    target.studyIvImg = null;
    target.studyPbDownload = null;
    target.studyTvTitle = null;
  }
}
