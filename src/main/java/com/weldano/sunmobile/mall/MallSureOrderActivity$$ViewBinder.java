/*
 * Binds the confirm-order screen's two footer text views into MallSureOrderActivity through
 * ButterKnife, after the base list activity has bound its own views. unbind clears the same two
 * fields so the activity stops holding view references.
 */
package com.weldano.sunmobile.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

public class MallSureOrderActivity$$ViewBinder<T extends MallSureOrderActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the fields declared in BaseActivityWithTopList are set before
    // this screen's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.tv_cart_convert, "field 'tvCartConvert'");
    target.tvCartConvert = finder.castView(view, R.id.tv_cart_convert, "field 'tvCartConvert'");
    view = finder.findRequiredView(source, R.id.tv_cart_total, "field 'tvCartTotal'");
    target.tvCartTotal = finder.castView(view, R.id.tv_cart_total, "field 'tvCartTotal'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCartConvert = null;
    target.tvCartTotal = null;
  }
}
