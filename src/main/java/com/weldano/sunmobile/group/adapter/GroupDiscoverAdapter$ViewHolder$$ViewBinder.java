/*
 * Copies the six views of a discover row onto the holder's fields and clears them again. Each id
 * is looked up with findRequiredView and cast to the declared type, so a missing id or a view of
 * another class in item_discover_list fails during bind. unbind sets the same six fields to null.
 */
package com.weldano.sunmobile.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class GroupDiscoverAdapter$ViewHolder$$ViewBinder<T extends GroupDiscoverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The lookup result is held only until it is cast and stored on the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_discover, "field 'tvTitleDiscover'");
    target.tvTitleDiscover = (TextView) finder.castView(view, R.id.tv_title_discover, "field 'tvTitleDiscover'");
    view = (View) finder.findRequiredView(source, R.id.tv_type_discover, "field 'tvTypeDiscover'");
    target.tvTypeDiscover = (TextView) finder.castView(view, R.id.tv_type_discover, "field 'tvTypeDiscover'");
    view = (View) finder.findRequiredView(source, R.id.tv_number_discover, "field 'tvNumberDiscover'");
    target.tvNumberDiscover = (TextView) finder.castView(view, R.id.tv_number_discover, "field 'tvNumberDiscover'");
    // The join button is a TextView, so its selected and click states are set on a plain text
    // view.
    view = (View) finder.findRequiredView(source, R.id.tv_join_discover, "field 'tvJoinDiscover'");
    target.tvJoinDiscover = (TextView) finder.castView(view, R.id.tv_join_discover, "field 'tvJoinDiscover'");
    view = (View) finder.findRequiredView(source, R.id.tv_intro_discover, "field 'tvIntroDiscover'");
    target.tvIntroDiscover = (TextView) finder.castView(view, R.id.tv_intro_discover, "field 'tvIntroDiscover'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference set in bind.
    target.civHeadImg = null;
    target.tvTitleDiscover = null;
    target.tvTypeDiscover = null;
    target.tvNumberDiscover = null;
    target.tvJoinDiscover = null;
    target.tvIntroDiscover = null;
  }
}
