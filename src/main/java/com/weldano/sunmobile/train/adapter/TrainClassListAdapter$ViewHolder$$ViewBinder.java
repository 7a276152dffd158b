/*
 * Binds each view field of TrainClassListAdapter.ViewHolder to the view with the matching id in a
 * course row, and clears those fields again in unbind. For each field, bind looks the view up in
 * source with findRequiredView, which fails when the id is absent, and then casts it to the
 * field's declared type with castView. The quoted label names the field, so a failed lookup or
 * cast can say which field was at fault.
 */
package com.weldano.sunmobile.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class TrainClassListAdapter$ViewHolder$$ViewBinder<T extends TrainClassListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows one pattern: find the view by id, then cast it and store it in
    // the target's field.
    view = finder.findRequiredView(source, R.id.iv_praise_train, "field 'ivPraiseTrain'");
    target.ivPraiseTrain = finder.castView(view, R.id.iv_praise_train, "field 'ivPraiseTrain'");
    view = finder.findRequiredView(source, R.id.tv_praise_train, "field 'tvPraiseTrain'");
    target.tvPraiseTrain = finder.castView(view, R.id.tv_praise_train, "field 'tvPraiseTrain'");
    view = finder.findRequiredView(source, R.id.iv_train_img, "field 'ivTrainImg'");
    target.ivTrainImg = finder.castView(view, R.id.iv_train_img, "field 'ivTrainImg'");
    view = finder.findRequiredView(source, R.id.iv_state_train, "field 'ivStateTrain'");
    target.ivStateTrain = finder.castView(view, R.id.iv_state_train, "field 'ivStateTrain'");
    view = finder.findRequiredView(source, R.id.tv_name_train, "field 'tvNameTrain'");
    target.tvNameTrain = finder.castView(view, R.id.tv_name_train, "field 'tvNameTrain'");
    view = finder.findRequiredView(source, R.id.ll_praise_train, "field 'llPraiseTrain'");
    target.llPraiseTrain = finder.castView(view, R.id.ll_praise_train, "field 'llPraiseTrain'");
    view = finder.findRequiredView(source, R.id.tv_date_train, "field 'tvDateTrain'");
    target.tvDateTrain = finder.castView(view, R.id.tv_date_train, "field 'tvDateTrain'");
    view = finder.findRequiredView(source, R.id.tv_address_train, "field 'tvAddressTrain'");
    target.tvAddressTrain = finder.castView(view, R.id.tv_address_train, "field 'tvAddressTrain'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the holder drops its references to the row's
    // views.
    target.ivPraiseTrain = null;
    target.tvPraiseTrain = null;
    target.ivTrainImg = null;
    target.ivStateTrain = null;
    target.tvNameTrain = null;
    target.llPraiseTrain = null;
    target.tvDateTrain = null;
    target.tvAddressTrain = null;
  }
}
