/*
 * Attaches the views of one catalog-adapter row to a ViewHolder. The row layout holds a catalog
 * section and a course section. Every view of both sections is looked up and cast by id in the
 * same source view, so the layout must contain all seventeen ids even though the adapter shows
 * only one section at a time. unbind sets each field back to null so the holder drops its view
 * references.
 */
package com.weldano.sunmobile.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class TrainClassCatalogAdapter$ViewHolder$$ViewBinder<T extends TrainClassCatalogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, and castView
   * fails when the view is not of the field's type; either way binding stops at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views of the catalog section: image, title, subtitle, arrow, date, and the view-count text
    // and icon.
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvSubtitle = finder.castView(view, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    view = finder.findRequiredView(source, R.id.study_iv_go, "field 'studyIvGo'");
    target.studyIvGo = finder.castView(view, R.id.study_iv_go, "field 'studyIvGo'");
    view = finder.findRequiredView(source, R.id.study_tv_date, "field 'studyTvDate'");
    target.studyTvDate = finder.castView(view, R.id.study_tv_date, "field 'studyTvDate'");
    view = finder.findRequiredView(source, R.id.study_tv_views, "field 'studyTvViews'");
    target.studyTvViews = finder.castView(view, R.id.study_tv_views, "field 'studyTvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_views, "field 'studyIvViews'");
    target.studyIvViews = finder.castView(view, R.id.study_iv_views, "field 'studyIvViews'");
    // rlStudy wraps the catalog views; the adapter toggles its visibility to show or hide that
    // whole section.
    view = finder.findRequiredView(source, R.id.rl_study, "field 'rlStudy'");
    target.rlStudy = finder.castView(view, R.id.rl_study, "field 'rlStudy'");
    // Views of the course section: background image, praise icon, praise count and clickable
    // praise container, enrolment state icon, name, date and address.
    view = finder.findRequiredView(source, R.id.iv_train_img, "field 'ivTrainImg'");
    target.ivTrainImg = finder.castView(view, R.id.iv_train_img, "field 'ivTrainImg'");
    view = finder.findRequiredView(source, R.id.iv_praise_train, "field 'ivPraiseTrain'");
    target.ivPraiseTrain = finder.castView(view, R.id.iv_praise_train, "field 'ivPraiseTrain'");
    view = finder.findRequiredView(source, R.id.tv_praise_train, "field 'tvPraiseTrain'");
    target.tvPraiseTrain = finder.castView(view, R.id.tv_praise_train, "field 'tvPraiseTrain'");
    view = finder.findRequiredView(source, R.id.ll_praise_train, "field 'llPraiseTrain'");
    target.llPraiseTrain = finder.castView(view, R.id.ll_praise_train, "field 'llPraiseTrain'");
    view = finder.findRequiredView(source, R.id.iv_state_train, "field 'ivStateTrain'");
    target.ivStateTrain = finder.castView(view, R.id.iv_state_train, "field 'ivStateTrain'");
    view = finder.findRequiredView(source, R.id.tv_name_train, "field 'tvNameTrain'");
    target.tvNameTrain = finder.castView(view, R.id.tv_name_train, "field 'tvNameTrain'");
    view = finder.findRequiredView(source, R.id.tv_date_train, "field 'tvDateTrain'");
    target.tvDateTrain = finder.castView(view, R.id.tv_date_train, "field 'tvDateTrain'");
    view = finder.findRequiredView(source, R.id.tv_address_train, "field 'tvAddressTrain'");
    target.tvAddressTrain = finder.castView(view, R.id.tv_address_train, "field 'tvAddressTrain'");
    // llTrain wraps the course views and is always toggled opposite to rlStudy.
    view = finder.findRequiredView(source, R.id.ll_train, "field 'llTrain'");
    target.llTrain = finder.castView(view, R.id.ll_train, "field 'llTrain'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound; the holder must not be used again
    // until it is bound anew.
    target.studyIvImg = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyIvGo = null;
    target.studyTvDate = null;
    target.studyTvViews = null;
    target.studyIvViews = null;
    target.rlStudy = null;
    target.ivTrainImg = null;
    target.ivPraiseTrain = null;
    target.tvPraiseTrain = null;
    target.llPraiseTrain = null;
    target.ivStateTrain = null;
    target.tvNameTrain = null;
    target.tvDateTrain = null;
    target.tvAddressTrain = null;
    target.llTrain = null;
  }
}
