/*
 * Finds the seven views of a push-center row inside the source and stores each on the matching
 * ViewHolder field, then sets those fields back to null on unbind. Each lookup passes
 * ButterKnife's Finder the id and a field description that it uses in its error message.
 * findRequiredView throws rather than returning null when an id is missing, so a layout without
 * any of these ids fails as soon as a holder is built.
 */
package com.weldano.sunmobile.push.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class PushMessageCenterAdapter$ViewHolder$$ViewBinder<T extends PushMessageCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_push_img, "field 'ivPushImg'");
    target.ivPushImg = finder.castView(view, R.id.iv_push_img, "field 'ivPushImg'");
    view = finder.findRequiredView(source, R.id.tv_push_date, "field 'tvPushDate'");
    target.tvPushDate = finder.castView(view, R.id.tv_push_date, "field 'tvPushDate'");
    view = finder.findRequiredView(source, R.id.tv_push_title, "field 'tvPushTitle'");
    target.tvPushTitle = finder.castView(view, R.id.tv_push_title, "field 'tvPushTitle'");
    view = finder.findRequiredView(source, R.id.tv_push_content, "field 'tvPushContent'");
    target.tvPushContent = finder.castView(view, R.id.tv_push_content, "field 'tvPushContent'");
    view = finder.findRequiredView(source, R.id.tv_push_number, "field 'tvPushNumber'");
    target.tvPushNumber = finder.castView(view, R.id.tv_push_number, "field 'tvPushNumber'");
    view = finder.findRequiredView(source, R.id.rl_push_img, "field 'rlPushImg'");
    target.rlPushImg = finder.castView(view, R.id.rl_push_img, "field 'rlPushImg'");
    // The id spelled rl_Push_item and the field rlPusItem must stay paired exactly as declared in
    // the holder; PushMessageDetailAdapter uses this view as the row's click target.
    view = finder.findRequiredView(source, R.id.rl_Push_item, "field 'rlPusItem'");
    target.rlPusItem = finder.castView(view, R.id.rl_Push_item, "field 'rlPusItem'");
  }

  /**
   * Drops every reference set in bind so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.ivPushImg = null;
    target.tvPushDate = null;
    target.tvPushTitle = null;
    target.tvPushContent = null;
    target.tvPushNumber = null;
    target.rlPushImg = null;
    target.rlPusItem = null;
  }
}
