/*
 * Binds the six views of an account row's ViewHolder by resource id through ButterKnife's Finder,
 * and nulls them again on unbind.
 */
package com.weldano.sunmobile.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class MineAccountAdapter$ViewHolder$$ViewBinder<T extends MineAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_pay_head, "field 'civPayHead'");
        target.civPayHead = finder.castView(view, R.id.civ_pay_head, "field 'civPayHead'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.tv_pay_date, "field 'tvPayDate'");
        target.tvPayDate = finder.castView(view, R.id.tv_pay_date, "field 'tvPayDate'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        view = finder.findRequiredView(source, R.id.tv_pay_state, "field 'tvPayState'");
        target.tvPayState = finder.castView(view, R.id.tv_pay_state, "field 'tvPayState'");
    }

    @Override
    public void unbind(T target) {
        target.civPayHead = null;
        target.tvUserName = null;
        target.tvPayType = null;
        target.tvPayDate = null;
        target.tvPayMoney = null;
        target.tvPayState = null;
    }
}
