/*
 * Binds the three views of one tag item into a ViewHolder: its root layout, its label and its
 * select icon. A missing id makes the required lookup fail, and unbind nulls all three fields.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class PublicTagActivity$ViewHolder$$ViewBinder<T extends PublicTagActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_tag_root, "field 'rlTagRoot'");
    target.rlTagRoot = finder.castView(view, R.id.rl_tag_root, "field 'rlTagRoot'");
    view = finder.findRequiredView(source, R.id.tv_text_tag, "field 'tvTextTag'");
    target.tvTextTag = finder.castView(view, R.id.tv_text_tag, "field 'tvTextTag'");
    // The select icon is the view that PublicTagActivity reveals on a long press as a delete
    // control.
    view = finder.findRequiredView(source, R.id.iv_select_tag, "field 'ivSelectTag'");
    target.ivSelectTag = finder.castView(view, R.id.iv_select_tag, "field 'ivSelectTag'");
  }

  @Override
  public void unbind(T target) {
    target.rlTagRoot = null;
    target.tvTextTag = null;
    target.ivSelectTag = null;
  }
}
