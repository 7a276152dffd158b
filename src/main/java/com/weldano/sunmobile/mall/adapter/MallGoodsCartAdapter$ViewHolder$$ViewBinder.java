/*
 * Binds the five views of a cart row to the fields of MallGoodsCartAdapter.ViewHolder and clears
 * them again on unbind. bind looks up each layout id in the source with findRequiredView and then
 * casts the result into the matching field. The quoted field name is used in the error text if a
 * view is missing or has the wrong type.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallGoodsCartAdapter$ViewHolder$$ViewBinder<T extends MallGoodsCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_choice, "field 'ivGoodsChoice'");
        target.ivGoodsChoice = finder.castView(view, R.id.iv_goods_choice, "field 'ivGoodsChoice'");
        view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
        target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
        target.tvGoodsCredits = finder.castView(view, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
        view = finder.findRequiredView(source, R.id.av_goods_num, "field 'avGoodsNum'");
        target.avGoodsNum = finder.castView(view, R.id.av_goods_num, "field 'avGoodsNum'");
    }

    /**
     * Nulls every field that bind sets, so the holder stops keeping the row's views. A field added
     * to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivGoodsChoice = null;
        target.ivGoodsImg = null;
        target.tvGoodsName = null;
        target.tvGoodsCredits = null;
        target.avGoodsNum = null;
    }
}
