/*
 * Finds the goods detail screen's image, name, credits and inventory views and its four action
 * buttons by id, casts each to its field's type and stores it in the activity. unbind clears all
 * eight fields so the activity keeps no references to the layout's views.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * Binds the views of the goods detail layout into the activity's fields.
 */
public class MallGoodsInfoActivity$$ViewBinder<T extends MallGoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup throws, naming the field, if the layout lacks the id, and each cast
        // checks the view's type against the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'mIvGoodsImg'");
        target.mIvGoodsImg = (ImageView) finder.castView(view, R.id.iv_goods_img, "field 'mIvGoodsImg'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_goods_credits, "field 'mTvGoodsCredits'");
        target.mTvGoodsCredits = (TextView) finder.castView(view, R.id.tv_goods_credits, "field 'mTvGoodsCredits'");
        view = finder.findRequiredView(source, R.id.tv_goods_inventory, "field 'mTvGoodsInventory'");
        target.mTvGoodsInventory = (TextView) finder.castView(view, R.id.tv_goods_inventory, "field 'mTvGoodsInventory'");
        view = finder.findRequiredView(source, R.id.tv_goods_attention, "field 'mTvGoodsAttention'");
        target.mTvGoodsAttention = (TextView) finder.castView(view, R.id.tv_goods_attention, "field 'mTvGoodsAttention'");
        view = finder.findRequiredView(source, R.id.tv_goods_comment, "field 'mTvGoodsComment'");
        target.mTvGoodsComment = (TextView) finder.castView(view, R.id.tv_goods_comment, "field 'mTvGoodsComment'");
        view = finder.findRequiredView(source, R.id.tv_goods_cart, "field 'mTvGoodsCart'");
        target.mTvGoodsCart = (TextView) finder.castView(view, R.id.tv_goods_cart, "field 'mTvGoodsCart'");
        view = finder.findRequiredView(source, R.id.tv_goods_exchange, "field 'mTvGoodsExchange'");
        target.mTvGoodsExchange = (TextView) finder.castView(view, R.id.tv_goods_exchange, "field 'mTvGoodsExchange'");
    }

    @Override
    public void unbind(T target) {
        // All eight fields bound above are cleared here.
        target.mIvGoodsImg = null;
        target.mTvGoodsName = null;
        target.mTvGoodsCredits = null;
        target.mTvGoodsInventory = null;
        target.mTvGoodsAttention = null;
        target.mTvGoodsComment = null;
        target.mTvGoodsCart = null;
        target.mTvGoodsExchange = null;
    }
}
