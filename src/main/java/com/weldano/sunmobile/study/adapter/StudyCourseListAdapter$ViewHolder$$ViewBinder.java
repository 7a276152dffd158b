/*
 * Connects the seven views of a course row to the fields of StudyCourseListAdapter.ViewHolder.
 * These are studyIvImg, studyTvTitle, studyTvSubtitle, studyTvDate, studyTvViews, studyIvViews and
 * studyIvGo. bind finds each one by id within the source and casts it to the field's declared
 * type. unbind then sets the same seven fields back to null.
 */
package com.weldano.sunmobile.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class StudyCourseListAdapter$ViewHolder$$ViewBinder<T extends StudyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All seven lookups are required. A row missing any of these ids, or holding a view of another
   * type, fails here with the quoted field description rather than later, when the adapter fills
   * the row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.<ImageView>castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.<TextView>castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvSubtitle = finder.<TextView>castView(view, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    view = finder.findRequiredView(source, R.id.study_tv_date, "field 'studyTvDate'");
    target.studyTvDate = finder.<TextView>castView(view, R.id.study_tv_date, "field 'studyTvDate'");
    view = finder.findRequiredView(source, R.id.study_tv_views, "field 'studyTvViews'");
    target.studyTvViews = finder.<TextView>castView(view, R.id.study_tv_views, "field 'studyTvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_views, "field 'studyIvViews'");
    target.studyIvViews = finder.<ImageView>castView(view, R.id.study_iv_views, "field 'studyIvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_go, "field 'studyIvGo'");
    target.studyIvGo = finder.<ImageView>castView(view, R.id.study_iv_go, "field 'studyIvGo'");
  }

  /**
   * Releases the holder's references in the same order in which bind set them.
   */
  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyTvDate = null;
    target.studyTvViews = null;
    target.studyIvViews = null;
    target.studyIvGo = null;
  }
}
