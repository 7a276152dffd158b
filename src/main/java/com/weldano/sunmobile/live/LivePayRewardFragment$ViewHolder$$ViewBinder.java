/*
 * Connects the fifteen widgets of the reward dialog layout to the dialog holder's fields. bind
 * looks up each id under source through the finder, which requires each view to exist. It then
 * casts the view to the field's declared type and stores it on the target. unbind sets those same
 * fields back to null, so the holder stops referring to the views. Both methods carry the same
 * field list, so a field added to the holder must appear in both.
 */
package com.weldano.sunmobile.live;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LivePayRewardFragment$ViewHolder$$ViewBinder<T extends LivePayRewardFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, so a view that is absent or of the
   * wrong type is reported against that field; the local view is reused for every lookup before
   * its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.live_tv_name, "field 'liveTvName'");
    target.liveTvName = finder.castView(view, R.id.live_tv_name, "field 'liveTvName'");
    view = finder.findRequiredView(source, R.id.live_gv_reward, "field 'liveGvReward'");
    target.liveGvReward = finder.castView(view, R.id.live_gv_reward, "field 'liveGvReward'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ll_step1, "field 'llStep1'");
    target.llStep1 = finder.castView(view, R.id.ll_step1, "field 'llStep1'");
    view = finder.findRequiredView(source, R.id.live_tv_paynum, "field 'liveTvPaynum'");
    target.liveTvPaynum = finder.castView(view, R.id.live_tv_paynum, "field 'liveTvPaynum'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.iv_check_wechat, "field 'ivCheckWechat'");
    target.ivCheckWechat = finder.castView(view, R.id.iv_check_wechat, "field 'ivCheckWechat'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    view = finder.findRequiredView(source, R.id.iv_ali, "field 'ivAli'");
    target.ivAli = finder.castView(view, R.id.iv_ali, "field 'ivAli'");
    view = finder.findRequiredView(source, R.id.iv_check_ali, "field 'ivCheckAli'");
    target.ivCheckAli = finder.castView(view, R.id.iv_check_ali, "field 'ivCheckAli'");
    view = finder.findRequiredView(source, R.id.rl_ali, "field 'rlAli'");
    target.rlAli = finder.castView(view, R.id.rl_ali, "field 'rlAli'");
    view = finder.findRequiredView(source, R.id.btn_submitpay, "field 'btnSubmitpay'");
    target.btnSubmitpay = finder.castView(view, R.id.btn_submitpay, "field 'btnSubmitpay'");
    view = finder.findRequiredView(source, R.id.ll_step2, "field 'llStep2'");
    target.llStep2 = finder.castView(view, R.id.ll_step2, "field 'llStep2'");
  }

  /**
   * Clears the fields in the same order bind set them; this drops only the holder's references and
   * leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.ivHeadIcon = null;
    target.liveTvName = null;
    target.liveGvReward = null;
    target.btnSubmit = null;
    target.llStep1 = null;
    target.liveTvPaynum = null;
    target.ivWechat = null;
    target.ivCheckWechat = null;
    target.rlWechat = null;
    target.ivAli = null;
    target.ivCheckAli = null;
    target.rlAli = null;
    target.btnSubmitpay = null;
    target.llStep2 = null;
  }
}
