/*
 * Binds the four view fields of TrainClassResAdapter.ViewHolder to views in a resource row by id,
 * and nulls them again in unbind. Each findRequiredView call fails if the id is missing, and
 * castView converts the view to the field's type. The quoted label identifies the field in any
 * error.
 */
package com.weldano.sunmobile.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.RingProgressBar;

public class TrainClassResAdapter$ViewHolder$$ViewBinder<T extends TrainClassResAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pattern is the same for every field: look up by id, then cast and assign.
    view = finder.findRequiredView(source, R.id.study_rl, "field 'studyRl'");
    target.studyRl = finder.castView(view, R.id.study_rl, "field 'studyRl'");
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_pb_download, "field 'studyPbDownload'");
    target.studyPbDownload = finder.castView(view, R.id.study_pb_download, "field 'studyPbDownload'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here match those bound above one for one.
    target.studyRl = null;
    target.studyIvImg = null;
    target.studyPbDownload = null;
    target.studyTvTitle = null;
  }
}
