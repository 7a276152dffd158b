/*
 * Fills and clears the thirteen view fields of the question header holder. bind looks up each view
 * by id as a required view, so a layout missing one of these ids makes binding fail with the
 * quoted field name. It then casts the view to the field's declared type. unbind sets every field
 * back to null so the holder stops referencing the views. ButterKnife.bind on the holder reaches
 * this class through the library's naming convention.
 */
package com.weldano.sunmobile.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * The holder is a static nested class of the activity, so the binder's name joins both class names
 * with dollar signs; the holder's fields cannot be private because this class writes them
 * directly.
 */
public class AskInfoActivity$ViewHolder$$ViewBinder<T extends AskInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The third argument only names the field in the error message; the lookup itself uses the id.
    view = finder.findRequiredView(source, R.id.ask_civ_head, "field 'askCivHead'");
    target.askCivHead = finder.castView(view, R.id.ask_civ_head, "field 'askCivHead'");
    view = finder.findRequiredView(source, R.id.ask_tv_name, "field 'askTvName'");
    target.askTvName = finder.castView(view, R.id.ask_tv_name, "field 'askTvName'");
    view = finder.findRequiredView(source, R.id.ask_tv_time, "field 'askTvTime'");
    target.askTvTime = finder.castView(view, R.id.ask_tv_time, "field 'askTvTime'");
    view = finder.findRequiredView(source, R.id.ask_iv_goldicon, "field 'askIvGoldicon'");
    target.askIvGoldicon = finder.castView(view, R.id.ask_iv_goldicon, "field 'askIvGoldicon'");
    view = finder.findRequiredView(source, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    target.askTvRewardnum = finder.castView(view, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    view = finder.findRequiredView(source, R.id.ask_tv_reward, "field 'askTvReward'");
    target.askTvReward = finder.castView(view, R.id.ask_tv_reward, "field 'askTvReward'");
    view = finder.findRequiredView(source, R.id.ask_tv_context, "field 'askTvContext'");
    target.askTvContext = finder.castView(view, R.id.ask_tv_context, "field 'askTvContext'");
    view = finder.findRequiredView(source, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    target.askNsgvImg = finder.castView(view, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    view = finder.findRequiredView(source, R.id.ask_tv_addtext, "field 'askTvAddtext'");
    target.askTvAddtext = finder.castView(view, R.id.ask_tv_addtext, "field 'askTvAddtext'");
    view = finder.findRequiredView(source, R.id.ask_ll_content, "field 'askLlContent'");
    target.askLlContent = finder.castView(view, R.id.ask_ll_content, "field 'askLlContent'");
    view = finder.findRequiredView(source, R.id.ask_bt_addquestion, "field 'askBtAddquestion'");
    target.askBtAddquestion = finder.castView(view, R.id.ask_bt_addquestion, "field 'askBtAddquestion'");
    view = finder.findRequiredView(source, R.id.ask_rl_addquestion, "field 'askRlAddquestion'");
    target.askRlAddquestion = finder.castView(view, R.id.ask_rl_addquestion, "field 'askRlAddquestion'");
    view = finder.findRequiredView(source, R.id.ask_iv_del, "field 'askIvDel'");
    target.askIvDel = finder.castView(view, R.id.ask_iv_del, "field 'askIvDel'");
  }

  /**
   * Clears exactly the fields bind assigns; leaving one out would keep that view referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {

    target.askCivHead = null;
    target.askTvName = null;
    target.askTvTime = null;
    target.askIvGoldicon = null;
    target.askTvRewardnum = null;
    target.askTvReward = null;
    target.askTvContext = null;
    target.askNsgvImg = null;
    target.askTvAddtext = null;
    target.askLlContent = null;
    target.askBtAddquestion = null;
    target.askRlAddquestion = null;
    target.askIvDel = null;
  }
}
