/*
 * Connects the profile screen's ten view fields to views in an inflated layout, and later releases
 * them. bind looks up each required view by id in the source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same ten fields back to null. bind must run
 * before the activity reads any of these fields, and after unbind every one of them is null again.
 */
package com.weldano.sunmobile.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MineInfoActivity$$ViewBinder<T extends com.weldano.sunmobile.mine.MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description instead of returning null when the
    // id is absent, so a layout that lacks any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.mine_info_head_ll, "field 'mLlHead'");
    target.mLlHead = finder.castView(view, R.id.mine_info_head_ll, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.mine_info_nickname_ll, "field 'mLlNickname'");
    target.mLlNickname = finder.castView(view, R.id.mine_info_nickname_ll, "field 'mLlNickname'");
    view = finder.findRequiredView(source, R.id.mine_info_autograph_ll, "field 'mLlAutograph'");
    target.mLlAutograph = finder.castView(view, R.id.mine_info_autograph_ll, "field 'mLlAutograph'");
    view = finder.findRequiredView(source, R.id.mine_info_head_civ, "field 'mCivHeadImg'");
    target.mCivHeadImg = finder.castView(view, R.id.mine_info_head_civ, "field 'mCivHeadImg'");
    view = finder.findRequiredView(source, R.id.mine_info_nickname_tv, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.mine_info_nickname_tv, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.mine_info_autograph_tv, "field 'mTvAutograph'");
    target.mTvAutograph = finder.castView(view, R.id.mine_info_autograph_tv, "field 'mTvAutograph'");
    view = finder.findRequiredView(source, R.id.mine_info_account_tv, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.mine_info_account_tv, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.mine_info_name_tv, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.mine_info_name_tv, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.mine_info_department_tv, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.mine_info_department_tv, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.mine_info_job_tv, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.mine_info_job_tv, "field 'mTvJob'");
  }

  /**
   * Clears every field that bind set, which drops the target's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.mLlHead = null;
    target.mLlNickname = null;
    target.mLlAutograph = null;
    target.mCivHeadImg = null;
    target.mTvNickname = null;
    target.mTvAutograph = null;
    target.mTvAccount = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvJob = null;
  }
}
