/*
 * Binds the five views of an order-goods row (image, name, quantity, credits, comment state) onto
 * a MallOrderGoodsAdapter.ViewHolder, and clears them again. bind finds each view by resource id
 * and casts it to the type of the matching holder field. unbind nulls the same five fields, so the
 * holder no longer keeps the row's views.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallOrderGoodsAdapter$ViewHolder$$ViewBinder<T extends MallOrderGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the row layout,
    // so a layout change that drops one of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
    target.tvGoodsCredits = finder.castView(view, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
    view = finder.findRequiredView(source, R.id.tv_goods_state, "field 'tvGoodsState'");
    target.tvGoodsState = finder.castView(view, R.id.tv_goods_state, "field 'tvGoodsState'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind; a field added to bind needs a matching line here.
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsCredits = null;
    target.tvGoodsState = null;
  }
}
