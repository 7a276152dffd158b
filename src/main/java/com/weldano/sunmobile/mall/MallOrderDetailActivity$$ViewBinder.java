/*
 * Binds the order detail screen's three bottom-menu views to the activity's fields, after the
 * parent binder has set the inherited list views. bind looks up each id in source as a required
 * view, casts it to the field's type and assigns it. unbind calls the parent and then nulls the
 * same three fields, so the activity stops holding the views.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

public class MallOrderDetailActivity$$ViewBinder<T extends MallOrderDetailActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the inherited top bar and list fields are set before these
    // three are added.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'");
    target.mTvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'");
    view = finder.findRequiredView(source, R.id.tv_immediately_change, "field 'mTvImmediatelyChange'");
    target.mTvImmediatelyChange = finder.castView(view, R.id.tv_immediately_change, "field 'mTvImmediatelyChange'");
    view = finder.findRequiredView(source, R.id.ll_order_menu, "field 'mLlOrderMenu'");
    target.mLlOrderMenu = finder.castView(view, R.id.ll_order_menu, "field 'mLlOrderMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvCancelOrder = null;
    target.mTvImmediatelyChange = null;
    target.mLlOrderMenu = null;
  }
}
