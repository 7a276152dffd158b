/*
 * Looks up the five views of the list header holder by id in the source and stores each in the
 * matching field of the target. findRequiredView fails when an id is missing. unbind clears the
 * same five fields so the holder no longer keeps those views.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ListHeadView$HeadViewHolder$$ViewBinder<T extends ListHeadView.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast to the field's declared type, and the description names
    // the field in the error raised on failure.
    view = finder.findRequiredView(source, R.id.iv_schoolmate_bj, "field 'ivSchoolmateBj'");
    target.ivSchoolmateBj = finder.castView(view, R.id.iv_schoolmate_bj, "field 'ivSchoolmateBj'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.ll_add_share, "field 'llAddShare'");
    target.llAddShare = finder.castView(view, R.id.ll_add_share, "field 'llAddShare'");
    view = finder.findRequiredView(source, R.id.iv_add_share, "field 'ivAddShare'");
    target.ivAddShare = finder.castView(view, R.id.iv_add_share, "field 'ivAddShare'");
  }

  @Override public void unbind(T target) {
    target.ivSchoolmateBj = null;
    target.tvUserName = null;
    target.civHeadImg = null;
    target.llAddShare = null;
    target.ivAddShare = null;
  }
}
