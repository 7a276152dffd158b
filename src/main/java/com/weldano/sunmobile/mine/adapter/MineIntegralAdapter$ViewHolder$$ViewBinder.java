/*
 * Finds the four views of a ranking row by resource id and stores each, cast to its field type, in
 * a MineIntegralAdapter.ViewHolder. unbind clears those four fields to null.
 */
package com.weldano.sunmobile.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class MineIntegralAdapter$ViewHolder$$ViewBinder<T extends MineIntegralAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes bind fail. The quoted text names the field
    // involved.
    view = finder.findRequiredView(source, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    target.tvRankIntegral = finder.castView(view, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    view = finder.findRequiredView(source, R.id.civ_head_integral, "field 'civHeadIntegral'");
    target.civHeadIntegral = finder.castView(view, R.id.civ_head_integral, "field 'civHeadIntegral'");
    view = finder.findRequiredView(source, R.id.tv_name_integral, "field 'tvNameIntegral'");
    target.tvNameIntegral = finder.castView(view, R.id.tv_name_integral, "field 'tvNameIntegral'");
    view = finder.findRequiredView(source, R.id.tv_count_integral, "field 'tvCountIntegral'");
    target.tvCountIntegral = finder.castView(view, R.id.tv_count_integral, "field 'tvCountIntegral'");
  }

  /**
   * After this the holder refers to none of the row's views until bind is called again.
   */
  @Override public void unbind(T target) {
    target.tvRankIntegral = null;
    target.civHeadIntegral = null;
    target.tvNameIntegral = null;
    target.tvCountIntegral = null;
  }
}
