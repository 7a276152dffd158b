/*
 * Binds the six views of one pending-request row into a GroupApprovalAdapter.ViewHolder, and later
 * clears them. bind looks up each id in the source through the ButterKnife finder, casts the view
 * to the field's type and stores it. unbind nulls the same six fields so the holder stops holding
 * the row's views.
 */
package com.weldano.sunmobile.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GroupApprovalAdapter$ViewHolder$$ViewBinder<T extends GroupApprovalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails as soon as an id is missing from the source, so a layout without any of
   * these six ids breaks at bind time. The quoted field name is only used in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_apply_head, "field 'civApplyHead'");
    target.civApplyHead = finder.castView(view, R.id.civ_apply_head, "field 'civApplyHead'");
    view = finder.findRequiredView(source, R.id.tv_apply_name, "field 'tvApplyName'");
    target.tvApplyName = finder.castView(view, R.id.tv_apply_name, "field 'tvApplyName'");
    view = finder.findRequiredView(source, R.id.tv_apply_group_name, "field 'tvApplyGroupName'");
    target.tvApplyGroupName = finder.castView(view, R.id.tv_apply_group_name, "field 'tvApplyGroupName'");
    view = finder.findRequiredView(source, R.id.tv_apply_reason, "field 'tvApplyReason'");
    target.tvApplyReason = finder.castView(view, R.id.tv_apply_reason, "field 'tvApplyReason'");
    view = finder.findRequiredView(source, R.id.tv_apply_deny, "field 'tvApplyDeny'");
    target.tvApplyDeny = finder.castView(view, R.id.tv_apply_deny, "field 'tvApplyDeny'");
    view = finder.findRequiredView(source, R.id.tv_apply_agree, "field 'tvApplyAgree'");
    target.tvApplyAgree = finder.castView(view, R.id.tv_apply_agree, "field 'tvApplyAgree'");
  }

  /**
   * Clears exactly the fields that bind set, leaving the holder with no references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.civApplyHead = null;
    target.tvApplyName = null;
    target.tvApplyGroupName = null;
    target.tvApplyReason = null;
    target.tvApplyDeny = null;
    target.tvApplyAgree = null;
  }
}
