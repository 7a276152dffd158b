/*
 * Binds the title text and the content text of a title dialog, after the parent binder attaches
 * the cancel and confirm buttons; unbind mirrors this order and nulls all four fields.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

// Generated code from Butter Knife. Do not modify!
public class AppPopupWindow$DialogTitleViewHolder$$ViewBinder<T extends com.weldano.sunmobile.base.app.AppPopupWindow.DialogTitleViewHolder> extends com.weldano.sunmobile.base.app.AppPopupWindow$DialogViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title_dialog, "field 'tvTitleDialog'");
    target.tvTitleDialog = finder.castView(view, R.id.tv_title_dialog, "field 'tvTitleDialog'");
    // The content id is bound here too, so the same inflated view can also be wrapped by the
    // content-only holder without a missing-view failure.
    view = finder.findRequiredView(source, R.id.tv_content_dialog, "field 'tvContentDialog'");
    target.tvContentDialog = finder.castView(view, R.id.tv_content_dialog, "field 'tvContentDialog'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitleDialog = null;
    target.tvContentDialog = null;
  }
}
