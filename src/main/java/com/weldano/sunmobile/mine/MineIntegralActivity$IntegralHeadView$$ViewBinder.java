/*
 * Binds the integral header holder's four fields to views in the inflated header layout, and
 * clears them again. Three views are cast to their field types, while the divider field is a plain
 * View and is stored without a cast. The holder's constructor calls ButterKnife.bind, which
 * reaches bind here.
 */
package com.weldano.sunmobile.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MineIntegralActivity$IntegralHeadView$$ViewBinder<T extends com.weldano.sunmobile.mine.MineIntegralActivity.IntegralHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_sum_integral, "field 'tvSumIntegral'");
    target.tvSumIntegral = finder.castView(view, R.id.tv_sum_integral, "field 'tvSumIntegral'");
    view = finder.findRequiredView(source, R.id.view_integral_line, "field 'viewIntegralLine'");
    target.viewIntegralLine = view;
    view = finder.findRequiredView(source, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    target.tvRankIntegral = finder.castView(view, R.id.tv_rank_integral, "field 'tvRankIntegral'");
  }

  /**
   * Nulls the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.civHeadImg = null;
    target.tvSumIntegral = null;
    target.viewIntegralLine = null;
    target.tvRankIntegral = null;
  }
}
