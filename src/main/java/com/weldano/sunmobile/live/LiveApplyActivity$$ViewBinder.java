/*
 * Binds the views of an inflated layout to the fields of LiveApplyActivity that carry @Bind, and
 * releases them again. bind looks up each resource id with a required lookup and casts the view to
 * the field's declared type. Each call passes a field description, which ButterKnife uses in the
 * error it raises when the id is missing. unbind sets the same eleven fields back to null. bind
 * must run before the activity reads any of these fields, and after unbind they all read as null.
 */
package com.weldano.sunmobile.live;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LiveApplyActivity$$ViewBinder<T extends com.weldano.sunmobile.live.LiveApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. castView takes its target type from the
    // assignment, so etTheme receives an EditText, llResult a LinearLayout, and the others their
    // declared widget types.
    View view;
    view = finder.findRequiredView(source, R.id.btn_identifyCommit, "field 'btnIdentifyCommit'");
    target.btnIdentifyCommit = finder.castView(view, R.id.btn_identifyCommit, "field 'btnIdentifyCommit'");
    view = finder.findRequiredView(source, R.id.et_liveIdentityAcountName, "field 'etLiveIdentityAcountName'");
    target.etLiveIdentityAcountName = finder.castView(view, R.id.et_liveIdentityAcountName, "field 'etLiveIdentityAcountName'");
    view = finder.findRequiredView(source, R.id.et_liveIdentityRealName, "field 'etLiveIdentityRealName'");
    target.etLiveIdentityRealName = finder.castView(view, R.id.et_liveIdentityRealName, "field 'etLiveIdentityRealName'");
    view = finder.findRequiredView(source, R.id.et_liveIdentityPhone, "field 'etLiveIdentityPhone'");
    target.etLiveIdentityPhone = finder.castView(view, R.id.et_liveIdentityPhone, "field 'etLiveIdentityPhone'");
    view = finder.findRequiredView(source, R.id.et_liveIdentifyId, "field 'etLiveIdentifyId'");
    target.etLiveIdentifyId = finder.castView(view, R.id.et_liveIdentifyId, "field 'etLiveIdentifyId'");
    view = finder.findRequiredView(source, R.id.et_time_open, "field 'etTimeOpen'");
    target.etTimeOpen = finder.castView(view, R.id.et_time_open, "field 'etTimeOpen'");
    view = finder.findRequiredView(source, R.id.et_time_end, "field 'etTimeEnd'");
    target.etTimeEnd = finder.castView(view, R.id.et_time_end, "field 'etTimeEnd'");
    view = finder.findRequiredView(source, R.id.et_theme, "field 'etTheme'");
    target.etTheme = finder.castView(view, R.id.et_theme, "field 'etTheme'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
  }

  /**
   * Clears every field that bind filled, in the same order, so the activity keeps no references to
   * the views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.btnIdentifyCommit = null;
    target.etLiveIdentityAcountName = null;
    target.etLiveIdentityRealName = null;
    target.etLiveIdentityPhone = null;
    target.etLiveIdentifyId = null;
    target.etTimeOpen = null;
    target.etTimeEnd = null;
    target.etTheme = null;
    target.tvResult = null;
    target.llResult = null;
    target.ivState = null;
  }
}
