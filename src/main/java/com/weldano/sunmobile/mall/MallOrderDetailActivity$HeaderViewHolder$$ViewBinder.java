/*
 * Fills the order header holder's five text fields from an inflated header view. Each id is looked
 * up as a required view and cast to the declared field type. The quoted field name is used in the
 * error if the id is missing. unbind clears the same five fields.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallOrderDetailActivity$HeaderViewHolder$$ViewBinder<T extends MallOrderDetailActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = finder.findRequiredView(source, R.id.tv_consign_name, "field 'tvConsignName'");
    target.tvConsignName = finder.castView(view, R.id.tv_consign_name, "field 'tvConsignName'");
    view = finder.findRequiredView(source, R.id.tv_consign_phone, "field 'tvConsignPhone'");
    target.tvConsignPhone = finder.castView(view, R.id.tv_consign_phone, "field 'tvConsignPhone'");
    // The tv_consign_address view goes into ivConsignAddress, which the activity fills with the
    // contacter address.
    view = finder.findRequiredView(source, R.id.tv_consign_address, "field 'ivConsignAddress'");
    target.ivConsignAddress = finder.castView(view, R.id.tv_consign_address, "field 'ivConsignAddress'");
  }

  @Override public void unbind(T target) {
    target.tvOrderNum = null;
    target.tvOrderDate = null;
    target.tvConsignName = null;
    target.tvConsignPhone = null;
    target.ivConsignAddress = null;
  }
}
