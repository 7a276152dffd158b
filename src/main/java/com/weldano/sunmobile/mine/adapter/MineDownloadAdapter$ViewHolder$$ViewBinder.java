/*
 * Finds each view of a download row in the given source by its resource id and stores it, cast to
 * the field's type, in the matching field of a MineDownloadAdapter.ViewHolder. unbind sets those
 * same seven fields back to null. The holder's fields can only be read after bind has filled them.
 */
package com.weldano.sunmobile.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MineDownloadAdapter$ViewHolder$$ViewBinder<T extends MineDownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source. castView fails if the view is
    // not of the field's type. The quoted field name in each call identifies which field was being
    // bound when that happens.
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvSubtitle = finder.castView(view, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    view = finder.findRequiredView(source, R.id.study_tv_not, "field 'studyTvNot'");
    target.studyTvNot = finder.castView(view, R.id.study_tv_not, "field 'studyTvNot'");
    view = finder.findRequiredView(source, R.id.study_tv_loading, "field 'studyTvLoading'");
    target.studyTvLoading = finder.castView(view, R.id.study_tv_loading, "field 'studyTvLoading'");
    view = finder.findRequiredView(source, R.id.study_tv_completed, "field 'studyTvCompleted'");
    target.studyTvCompleted = finder.castView(view, R.id.study_tv_completed, "field 'studyTvCompleted'");
    view = finder.findRequiredView(source, R.id.study_rl_state, "field 'studyRlState'");
    target.studyRlState = finder.castView(view, R.id.study_rl_state, "field 'studyRlState'");
  }

  /**
   * Drops every reference that bind stored, so the holder no longer refers to the row's views. The
   * fields must not be read again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyTvNot = null;
    target.studyTvLoading = null;
    target.studyTvCompleted = null;
    target.studyRlState = null;
  }
}
