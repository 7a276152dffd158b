/*
 * Looks up the ten views of an AskListAdapter.ViewHolder in one inflated question row and stores
 * each in its holder field, then nulls the same ten fields in unbind. Each lookup runs
 * findRequiredView and then castView, with the field description used in the message when an id is
 * missing or has the wrong type. The row layout must therefore contain all ten ids.
 */
package com.weldano.sunmobile.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

/**
 * The type bound lets this binder assign the package-private fields of AskListAdapter.ViewHolder
 * directly.
 */
public class AskListAdapter$ViewHolder$$ViewBinder<T extends AskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_civ_head, "field 'askCivHead'");
    target.askCivHead = (CircleImageView) finder.castView(view, R.id.ask_civ_head, "field 'askCivHead'");
    view = finder.findRequiredView(source, R.id.ask_tv_name, "field 'askTvName'");
    target.askTvName = (TextView) finder.castView(view, R.id.ask_tv_name, "field 'askTvName'");
    view = finder.findRequiredView(source, R.id.ask_tv_time, "field 'askTvTime'");
    target.askTvTime = (TextView) finder.castView(view, R.id.ask_tv_time, "field 'askTvTime'");
    view = finder.findRequiredView(source, R.id.ask_tv_title, "field 'askTvTitle'");
    target.askTvTitle = (TextView) finder.castView(view, R.id.ask_tv_title, "field 'askTvTitle'");
    view = finder.findRequiredView(source, R.id.ask_tv_reward, "field 'askTvReward'");
    target.askTvReward = (TextView) finder.castView(view, R.id.ask_tv_reward, "field 'askTvReward'");
    view = finder.findRequiredView(source, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    target.askTvRewardnum = (TextView) finder.castView(view, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    view = finder.findRequiredView(source, R.id.ask_tv_answer, "field 'askTvAnswer'");
    target.askTvAnswer = (TextView) finder.castView(view, R.id.ask_tv_answer, "field 'askTvAnswer'");
    view = finder.findRequiredView(source, R.id.ask_tv_answernum, "field 'askTvAnswernum'");
    target.askTvAnswernum = (TextView) finder.castView(view, R.id.ask_tv_answernum, "field 'askTvAnswernum'");
    view = finder.findRequiredView(source, R.id.ask_tv_state, "field 'askTvState'");
    target.askTvState = (TextView) finder.castView(view, R.id.ask_tv_state, "field 'askTvState'");
    view = finder.findRequiredView(source, R.id.ask_iv_coin, "field 'askIvCoin'");
    target.askIvCoin = (ImageView) finder.castView(view, R.id.ask_iv_coin, "field 'askIvCoin'");
  }

  /**
   * Clearing the ten fields releases the views. A holder used after this without a new bind fails
   * with a null reference.
   */
  @Override
  public void unbind(T target) {
    target.askCivHead = null;
    target.askTvName = null;
    target.askTvTime = null;
    target.askTvTitle = null;
    target.askTvReward = null;
    target.askTvRewardnum = null;
    target.askTvAnswer = null;
    target.askTvAnswernum = null;
    target.askTvState = null;
    target.askIvCoin = null;
  }
}
