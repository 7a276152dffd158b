/*
 * Binds the share card's container, image, title text and comment box on top of the cancel and
 * confirm buttons the parent binder attaches. Every lookup is required, so the inflated share
 * layout must contain all six ids. unbind clears the parent's fields first, then these four.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

// Generated code from Butter Knife. Do not modify!
public class AppPopupWindow$ShareViewHolder$$ViewBinder<T extends com.weldano.sunmobile.base.app.AppPopupWindow.ShareViewHolder> extends com.weldano.sunmobile.base.app.AppPopupWindow$DialogViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_share_content, "field 'llShareContent'");
    target.llShareContent = finder.castView(view, R.id.ll_share_content, "field 'llShareContent'");
    view = finder.findRequiredView(source, R.id.iv_share_content_img, "field 'ivShareContentImg'");
    target.ivShareContentImg = finder.castView(view, R.id.iv_share_content_img, "field 'ivShareContentImg'");
    view = finder.findRequiredView(source, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
    target.tvShareContentTitle = finder.castView(view, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
    // The comment box is bound during the holder's super constructor, which is why
    // ShareViewHolder's constructor can install its input filter right afterwards.
    view = finder.findRequiredView(source, R.id.et_content_dialog, "field 'etContentDialog'");
    target.etContentDialog = finder.castView(view, R.id.et_content_dialog, "field 'etContentDialog'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llShareContent = null;
    target.ivShareContentImg = null;
    target.tvShareContentTitle = null;
    target.etContentDialog = null;
  }
}
