/*
 * Looks up the consignee header's name, phone, address and edit-icon views and assigns them to a
 * HeaderViewHolder. The holder's constructor triggers this binding, and unbind nulls the same four
 * fields. If a view is missing or has the wrong type, the description strings appear in the error.
 */
package com.weldano.sunmobile.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallSureOrderActivity$HeaderViewHolder$$ViewBinder<T extends MallSureOrderActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated header root passed to ButterKnife.bind, so each lookup searches only
   * that header and not the whole activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_consign_name, "field 'tvConsignName'");
    target.tvConsignName = finder.castView(view, R.id.tv_consign_name, "field 'tvConsignName'");
    view = finder.findRequiredView(source, R.id.tv_consign_phone, "field 'tvConsignPhone'");
    target.tvConsignPhone = finder.castView(view, R.id.tv_consign_phone, "field 'tvConsignPhone'");
    view = finder.findRequiredView(source, R.id.tv_goods_address, "field 'tvGoodsAddress'");
    target.tvGoodsAddress = finder.castView(view, R.id.tv_goods_address, "field 'tvGoodsAddress'");
    view = finder.findRequiredView(source, R.id.iv_consign_edit, "field 'ivConsignEdit'");
    target.ivConsignEdit = finder.castView(view, R.id.iv_consign_edit, "field 'ivConsignEdit'");
  }

  /**
   * There is no superclass binder here, so only these four fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvConsignName = null;
    target.tvConsignPhone = null;
    target.tvGoodsAddress = null;
    target.ivConsignEdit = null;
  }
}
