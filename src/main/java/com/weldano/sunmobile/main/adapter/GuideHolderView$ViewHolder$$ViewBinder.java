/*
 * Binds a guide page's views to GuideHolderView's ViewHolder: bind finds the required image and
 * button by id in source, casts them to ImageView and ImageButton and stores them.
 */
package com.weldano.sunmobile.main.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GuideHolderView$ViewHolder$$ViewBinder<T extends GuideHolderView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_img_guide, "field 'ivImgGuide'");
    target.ivImgGuide = (ImageView) finder.castView(view, R.id.iv_img_guide, "field 'ivImgGuide'");
    view = (View) finder.findRequiredView(source, R.id.btn_try_guide, "field 'btnTryGuide'");
    target.btnTryGuide = (ImageButton) finder.castView(view, R.id.btn_try_guide, "field 'btnTryGuide'");
  }

  /**
   * unbind nulls both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivImgGuide = null;
    target.btnTryGuide = null;
  }
}
