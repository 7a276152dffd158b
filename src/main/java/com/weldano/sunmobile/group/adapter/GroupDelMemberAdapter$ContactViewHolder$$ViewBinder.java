/*
 * Binds the four views of one member row into a GroupDelMemberAdapter.ContactViewHolder, and later
 * clears them. bind looks up each id through the finder, requiring the view to exist, and casts it
 * to the field's type before storing it. unbind nulls the same four fields.
 */
package com.weldano.sunmobile.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GroupDelMemberAdapter$ContactViewHolder$$ViewBinder<T extends GroupDelMemberAdapter.ContactViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail at bind time. The quoted field name only appears in
   * that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_member, "field 'tvNameMember'");
    target.tvNameMember = finder.castView(view, R.id.tv_name_member, "field 'tvNameMember'");
    view = finder.findRequiredView(source, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    target.ivChoiceSelect = finder.castView(view, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    view = finder.findRequiredView(source, R.id.ll_member_group, "field 'llMemberGroup'");
    target.llMemberGroup = finder.castView(view, R.id.ll_member_group, "field 'llMemberGroup'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no views.
   */
  @Override public void unbind(T target) {
    target.civHeadImg = null;
    target.tvNameMember = null;
    target.ivChoiceSelect = null;
    target.llMemberGroup = null;
  }
}
