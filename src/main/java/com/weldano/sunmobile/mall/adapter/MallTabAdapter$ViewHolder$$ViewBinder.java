/*
 * Binds the four views of a goods tab row (image, name, credits, exchange state) onto a
 * MallTabAdapter.ViewHolder. unbind nulls those same fields again.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallTabAdapter$ViewHolder$$ViewBinder<T extends MallTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if an id is missing from the row layout, binding fails with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
    target.tvGoodsCredits = finder.castView(view, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
    view = finder.findRequiredView(source, R.id.tv_goods_change, "field 'tvGoodsChange'");
    target.tvGoodsChange = finder.castView(view, R.id.tv_goods_change, "field 'tvGoodsChange'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so these two methods must change together.
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsCredits = null;
    target.tvGoodsChange = null;
  }
}
