/*
 * Looks up the cart screen's three bottom-bar views (select-all, total and submit) by id and
 * stores them in the activity's fields, after the base class has bound its own list views.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

/**
 * Binds the list views of the base class, then the bottom bar of the cart layout.
 */
public class MallGoodsCartActivity$$ViewBinder<T extends MallGoodsCartActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first binds the base class's views as well; without it those fields would
        // stay null.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout lacks the id, naming the field in its message.
        view = finder.findRequiredView(source, R.id.tv_cart_all, "field 'mTvCartAll'");
        target.mTvCartAll = (TextView) finder.castView(view, R.id.tv_cart_all, "field 'mTvCartAll'");
        view = finder.findRequiredView(source, R.id.tv_cart_total, "field 'mTvCartTotal'");
        target.mTvCartTotal = (TextView) finder.castView(view, R.id.tv_cart_total, "field 'mTvCartTotal'");
        view = finder.findRequiredView(source, R.id.tv_cart_submit, "field 'mTvCartSubmit'");
        target.mTvCartSubmit = (TextView) finder.castView(view, R.id.tv_cart_submit, "field 'mTvCartSubmit'");
    }

    @Override
    public void unbind(T target) {
        // Clears the base class's fields first, then these three, so the activity keeps no view
        // references after unbinding.
        super.unbind(target);

        target.mTvCartAll = null;
        target.mTvCartTotal = null;
        target.mTvCartSubmit = null;
    }
}
