/*
 * Wires a member row holder to its layout: bind finds the avatar, name, selection mark and row
 * container by id in the source, casts each one to its widget type, and stores it in the holder.
 * unbind nulls all four fields so the holder no longer references the row's views.
 */
package com.weldano.sunmobile.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class GroupMemberAdapter$ContactViewHolder$$ViewBinder<T extends GroupMemberAdapter.ContactViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_member, "field 'tvNameMember'");
    target.tvNameMember = (TextView) finder.castView(view, R.id.tv_name_member, "field 'tvNameMember'");
    view = finder.findRequiredView(source, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    target.ivChoiceSelect = (ImageView) finder.castView(view, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    // The row container is the view that GroupMemberAdapter attaches its selection click listener
    // to.
    view = finder.findRequiredView(source, R.id.ll_member_group, "field 'llMemberGroup'");
    target.llMemberGroup = (LinearLayout) finder.castView(view, R.id.ll_member_group, "field 'llMemberGroup'");
  }

  @Override
  public void unbind(T target) {
    target.civHeadImg = null;
    target.tvNameMember = null;
    target.ivChoiceSelect = null;
    target.llMemberGroup = null;
  }
}
