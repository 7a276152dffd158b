/*
 * Binds the five views of a single-goods order row to the fields of
 * MallOrderAdapter.SingleViewHolder and clears them on unbind. Each layout id is looked up in the
 * source with findRequiredView and then cast into its field. The quoted field name appears in the
 * error text when a lookup or cast fails.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallOrderAdapter$SingleViewHolder$$ViewBinder<T extends MallOrderAdapter.SingleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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

    /**
     * Nulls each field that bind sets, so the holder stops keeping the row's views. This list must
     * stay in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.ivGoodsImg = null;
        target.tvGoodsName = null;
        target.tvGoodsNum = null;
        target.tvGoodsCredits = null;
        target.tvGoodsState = null;
    }
}
