/*
 * Binds the image, name, quantity and credits views of a goods row into
 * MallGoodsAdapter.ViewHolder. The holder's constructor calls ButterKnife.bind on the row view,
 * and unbind nulls all four fields.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallGoodsAdapter$ViewHolder$$ViewBinder<T extends MallGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All four views are required, so mall_adp_order_sure must contain each id or binding throws
   * with the quoted field name. castView checks that each view matches its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
    target.tvGoodsCredits = finder.castView(view, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
  }

  @Override public void unbind(T target) {
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsCredits = null;
  }
}
