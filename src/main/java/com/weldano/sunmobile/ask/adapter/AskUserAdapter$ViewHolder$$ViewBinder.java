/*
 * Binds the five view fields of an AskUserAdapter row holder to views found by resource id, and
 * clears them again. bind looks up each id as a required view in source and casts it to the
 * field's type. The field description it passes is used in the error raised when a view is absent
 * or of the wrong type. unbind nulls the same five fields so the holder no longer refers to those
 * views.
 */
package com.weldano.sunmobile.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class AskUserAdapter$ViewHolder$$ViewBinder<T extends AskUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_rl_user, "field 'askRlUser'");
    target.askRlUser = (RelativeLayout) finder.castView(view, R.id.ask_rl_user, "field 'askRlUser'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    target.ivChoiceSelect = (ImageView) finder.castView(view, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    view = finder.findRequiredView(source, R.id.tv_name_mine, "field 'tvNameMine'");
    target.tvNameMine = (TextView) finder.castView(view, R.id.tv_name_mine, "field 'tvNameMine'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = (TextView) finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
  }

  @Override public void unbind(T target) {
    target.askRlUser = null;
    target.civHeadImg = null;
    target.ivChoiceSelect = null;
    target.tvNameMine = null;
    target.tvUserInfo = null;
  }
}
