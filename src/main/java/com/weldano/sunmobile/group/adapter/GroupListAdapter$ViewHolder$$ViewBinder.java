/*
 * Wires a group list row holder to its layout: bind finds each required view by id in the source,
 * casts it, and stores it in the holder's avatar and name fields, while unbind nulls both fields.
 */
package com.weldano.sunmobile.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class GroupListAdapter$ViewHolder$$ViewBinder<T extends GroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_group, "field 'civHeadGroup'");
    target.civHeadGroup = (CircleImageView) finder.castView(view, R.id.civ_head_group, "field 'civHeadGroup'");
    view = finder.findRequiredView(source, R.id.tv_name_group, "field 'tvNameGroup'");
    target.tvNameGroup = (TextView) finder.castView(view, R.id.tv_name_group, "field 'tvNameGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's view references.
    target.civHeadGroup = null;
    target.tvNameGroup = null;
  }
}
