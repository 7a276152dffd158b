/*
 * Binds and clears the two views of one reward grid cell: bind finds ll_reward and tv_reward in
 * the cell view and stores them on the holder, and unbind nulls the same two fields.
 */
package com.weldano.sunmobile.live;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LivePayRewardFragment$RewardAdapter$ViewHolder$$ViewBinder<T extends LivePayRewardFragment.RewardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_reward, "field 'llReward'");
    target.llReward = finder.castView(view, R.id.ll_reward, "field 'llReward'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'");
    target.tvReward = finder.castView(view, R.id.tv_reward, "field 'tvReward'");
  }

  @Override public void unbind(T target) {
    target.llReward = null;
    target.tvReward = null;
  }
}
