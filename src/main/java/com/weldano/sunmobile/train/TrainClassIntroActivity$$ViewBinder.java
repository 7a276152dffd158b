/*
 * Binds the views of TrainClassIntroActivity to its fields. bind looks up each required view in
 * the source by id and casts it into the field of the same description. unbind sets those same
 * fields back to null. bind has to run before the activity reads any of these fields, and the
 * fields are only valid until unbind.
 */
package com.weldano.sunmobile.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class TrainClassIntroActivity$$ViewBinder<T extends TrainClassIntroActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView resolves the view from source by id and castView converts it
   * to the field's declared type. The quoted description names the target field so the finder can
   * report which field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_train_img, "field 'mIvTrainImg'");
    target.mIvTrainImg = finder.castView(view, R.id.iv_train_img, "field 'mIvTrainImg'");
    view = finder.findRequiredView(source, R.id.tv_name_train, "field 'mTvNameTrain'");
    target.mTvNameTrain = finder.castView(view, R.id.tv_name_train, "field 'mTvNameTrain'");
    view = finder.findRequiredView(source, R.id.tv_address_train, "field 'mTvAddressTrain'");
    target.mTvAddressTrain = finder.castView(view, R.id.tv_address_train, "field 'mTvAddressTrain'");
    view = finder.findRequiredView(source, R.id.tv_detail_address_train, "field 'mTvDetailAddressTrain'");
    target.mTvDetailAddressTrain = finder.castView(view, R.id.tv_detail_address_train, "field 'mTvDetailAddressTrain'");
    view = finder.findRequiredView(source, R.id.iv_position_train, "field 'mIvPositionTrain'");
    target.mIvPositionTrain = finder.castView(view, R.id.iv_position_train, "field 'mIvPositionTrain'");
    view = finder.findRequiredView(source, R.id.tv_number_train, "field 'mTvNumberTrain'");
    target.mTvNumberTrain = finder.castView(view, R.id.tv_number_train, "field 'mTvNumberTrain'");
    view = finder.findRequiredView(source, R.id.iv_date_train, "field 'mTvDateTrain'");
    target.mTvDateTrain = finder.castView(view, R.id.iv_date_train, "field 'mTvDateTrain'");
    view = finder.findRequiredView(source, R.id.tv_intro_train, "field 'mTvIntroTrain'");
    target.mTvIntroTrain = finder.castView(view, R.id.tv_intro_train, "field 'mTvIntroTrain'");
    view = finder.findRequiredView(source, R.id.tv_enroll_train, "field 'mTvEnrollTrain'");
    target.mTvEnrollTrain = finder.castView(view, R.id.tv_enroll_train, "field 'mTvEnrollTrain'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.mIvTrainImg = null;
    target.mTvNameTrain = null;
    target.mTvAddressTrain = null;
    target.mTvDetailAddressTrain = null;
    target.mIvPositionTrain = null;
    target.mTvNumberTrain = null;
    target.mTvDateTrain = null;
    target.mTvIntroTrain = null;
    target.mTvEnrollTrain = null;
  }
}
