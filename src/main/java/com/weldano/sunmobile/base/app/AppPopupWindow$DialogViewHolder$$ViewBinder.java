/*
 * Base binder for every dialog holder: bind looks up the cancel and confirm text views as required
 * views, and unbind nulls them. Each subclass binder calls these first and then handles its own
 * fields.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

// Generated code from Butter Knife. Do not modify!
public class AppPopupWindow$DialogViewHolder$$ViewBinder<T extends com.weldano.sunmobile.base.app.AppPopupWindow.DialogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
    target.tvCancelDialog = finder.castView(view, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
    view = finder.findRequiredView(source, R.id.tv_sure_dialog, "field 'tvSureDialog'");
    target.tvSureDialog = finder.castView(view, R.id.tv_sure_dialog, "field 'tvSureDialog'");
  }

  /**
   * Root of the binder chain, so there is no super call; subclasses call this before clearing
   * their own fields.
   */
  @Override public void unbind(T target) {
    target.tvCancelDialog = null;
    target.tvSureDialog = null;
  }
}
