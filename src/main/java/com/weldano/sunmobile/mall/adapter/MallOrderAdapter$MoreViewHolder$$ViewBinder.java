/*
 * Binds the single RecyclerView of MallOrderAdapter.MoreViewHolder to rv_image_include through
 * ButterKnife's Finder, naming the field if the view is missing, and nulls it again on unbind.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallOrderAdapter$MoreViewHolder$$ViewBinder<T extends MallOrderAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_image_include, "field 'rvImageInclude'");
        target.rvImageInclude = finder.castView(view, R.id.rv_image_include, "field 'rvImageInclude'");
    }

    @Override
    public void unbind(T target) {
        target.rvImageInclude = null;
    }
}
