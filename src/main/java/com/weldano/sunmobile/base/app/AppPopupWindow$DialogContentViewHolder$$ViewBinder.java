/*
 * Binds one extra text view, tv_content_dialog, on top of the cancel and confirm buttons that the
 * parent binder attaches first in bind; unbind clears the parent's fields before this one.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

// Generated code from Butter Knife. Do not modify!
public class AppPopupWindow$DialogContentViewHolder$$ViewBinder<T extends com.weldano.sunmobile.base.app.AppPopupWindow.DialogContentViewHolder> extends com.weldano.sunmobile.base.app.AppPopupWindow$DialogViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted field description if the layout lacks this id, so
    // the holder can only wrap layouts that contain it.
    view = finder.findRequiredView(source, R.id.tv_content_dialog, "field 'tvContentDialog'");
    target.tvContentDialog = finder.castView(view, R.id.tv_content_dialog, "field 'tvContentDialog'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvContentDialog = null;
  }
}
