/*
 * Binds fourteen views from the LivePlayerActivity layout into the activity's package-visible
 * fields, and releases them again. bind looks up each id with findRequiredView, then casts it to
 * the field's declared type with castView. The exceptions are line1 and line2, which are typed as
 * plain View and assigned directly. unbind nulls the same fields, so the two methods must list the
 * same set.
 */
package com.weldano.sunmobile.live;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LivePlayerActivity$$ViewBinder<T extends LivePlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. Each quoted string names the target field, so a
   * missing or wrongly typed view can be reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups has no effect on the result, because each id is resolved independently
    // and the shared local view is overwritten every time.
    view = finder.findRequiredView(source, R.id.live_iv_top, "field 'liveIvTop'");
    target.liveIvTop = finder.castView(view, R.id.live_iv_top, "field 'liveIvTop'");
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_broadcasting_time, "field 'tvBroadcastingTime'");
    target.tvBroadcastingTime = finder.castView(view, R.id.tv_broadcasting_time, "field 'tvBroadcastingTime'");
    view = finder.findRequiredView(source, R.id.iv_record_ball, "field 'ivRecordBall'");
    target.ivRecordBall = finder.castView(view, R.id.iv_record_ball, "field 'ivRecordBall'");
    view = finder.findRequiredView(source, R.id.tv_host_name, "field 'tvHostName'");
    target.tvHostName = finder.castView(view, R.id.tv_host_name, "field 'tvHostName'");
    view = finder.findRequiredView(source, R.id.tv_member_counts, "field 'tvMemberCounts'");
    target.tvMemberCounts = finder.castView(view, R.id.tv_member_counts, "field 'tvMemberCounts'");
    view = finder.findRequiredView(source, R.id.btn_foucs, "field 'btnFoucs'");
    target.btnFoucs = finder.castView(view, R.id.btn_foucs, "field 'btnFoucs'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    // No cast is needed because the field is declared as View, so any view type with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.live_et_content, "field 'liveEtContent'");
    target.liveEtContent = finder.castView(view, R.id.live_et_content, "field 'liveEtContent'");
    view = finder.findRequiredView(source, R.id.live_rl_bottom, "field 'liveRlBottom'");
    target.liveRlBottom = finder.castView(view, R.id.live_rl_bottom, "field 'liveRlBottom'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context, "field 'vpContext'");
    // line2 is also a bare View and is assigned without castView, like line1.
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
  }

  /**
   * Clears every reference that bind set, so the activity stops holding views after unbinding. Any
   * field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.liveIvTop = null;
    target.ivHeadIcon = null;
    target.tvBroadcastingTime = null;
    target.ivRecordBall = null;
    target.tvHostName = null;
    target.tvMemberCounts = null;
    target.btnFoucs = null;
    target.btnClose = null;
    target.pagerTabs = null;
    target.line1 = null;
    target.liveEtContent = null;
    target.liveRlBottom = null;
    target.vpContext = null;
    target.line2 = null;
  }
}
