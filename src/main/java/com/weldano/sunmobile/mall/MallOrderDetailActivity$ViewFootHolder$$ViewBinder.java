/*
 * Binds the order footer's one score TextView into the foot holder's mallTvSunm field and clears
 * it on unbind. The activity writes the adapter's score sum into it.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallOrderDetailActivity$ViewFootHolder$$ViewBinder<T extends MallOrderDetailActivity.ViewFootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mall_tv_sunm, "field 'mallTvSunm'");
    target.mallTvSunm = finder.castView(view, R.id.mall_tv_sunm, "field 'mallTvSunm'");
  }

  @Override public void unbind(T target) {
    target.mallTvSunm = null;
  }
}
