/*
 * Binds the staff row's avatar image and its two text views to the ViewHolder fields, cast to
 * their field types. unbind clears all three fields.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.weldano.sunmobile.R;

public class LiveStaffSelAdapter$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.live.adapter.LiveStaffSelAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Fails on a missing id, using the quoted field name to say which field could not be bound.
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_mine, "field 'tvNameMine'");
    target.tvNameMine = finder.castView(view, R.id.tv_name_mine, "field 'tvNameMine'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
  }

  @Override public void unbind(T target) {
    target.civHeadImg = null;
    target.tvNameMine = null;
    target.tvUserInfo = null;
  }
}
