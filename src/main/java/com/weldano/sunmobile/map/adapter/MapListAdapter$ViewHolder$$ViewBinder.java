/*
 * Butter Knife binder that looks up the seven views of one MapListAdapter row and stores them in
 * its ViewHolder, then clears them in unbind.
 */
package com.weldano.sunmobile.map.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MapListAdapter$ViewHolder$$ViewBinder<T extends MapListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a row layout that lacks any of these ids throws an
    // exception when the holder is built. castView then casts the found view to the field's
    // declared type, such as ImageView or TextView. Each string names the field for the error
    // message.
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvSubtitle = finder.castView(view, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    view = finder.findRequiredView(source, R.id.study_tv_date, "field 'studyTvDate'");
    target.studyTvDate = finder.castView(view, R.id.study_tv_date, "field 'studyTvDate'");
    view = finder.findRequiredView(source, R.id.study_tv_enddate, "field 'studyTvEnddate'");
    target.studyTvEnddate = finder.castView(view, R.id.study_tv_enddate, "field 'studyTvEnddate'");
    view = finder.findRequiredView(source, R.id.study_tv_views, "field 'studyTvViews'");
    target.studyTvViews = finder.castView(view, R.id.study_tv_views, "field 'studyTvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_views, "field 'studyIvViews'");
    target.studyIvViews = finder.castView(view, R.id.study_iv_views, "field 'studyIvViews'");
  }

  /**
   * All seven fields are set to null so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyTvDate = null;
    target.studyTvEnddate = null;
    target.studyTvViews = null;
    target.studyIvViews = null;
  }
}
