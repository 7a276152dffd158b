/*
 * Wires the views of the real-name identification screen into fields of its activity and clears
 * them again. bind looks up each view by resource id in the given source and casts it to the
 * field's declared type. ButterKnife's findRequiredView fails when an id is not present, so the
 * layout must contain all eight views. unbind sets the same eight fields back to null.
 */
package com.weldano.sunmobile.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * The type bound T lets one binder serve LiveNameIdentifyActivity and any subclass of it, writing
 * the fields directly.
 */
public class LiveNameIdentifyActivity$$ViewBinder<T extends LiveNameIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error raised when the view or cast is
    // missing.
    view = finder.findRequiredView(source, R.id.et_liveIdentityAcountName, "field 'etLiveIdentityAcountName'");
    target.etLiveIdentityAcountName = finder.castView(view, R.id.et_liveIdentityAcountName, "field 'etLiveIdentityAcountName'");
    view = finder.findRequiredView(source, R.id.et_liveIdentityRealName, "field 'etLiveIdentityRealName'");
    target.etLiveIdentityRealName = finder.castView(view, R.id.et_liveIdentityRealName, "field 'etLiveIdentityRealName'");
    view = finder.findRequiredView(source, R.id.et_liveIdentityPhone, "field 'etLiveIdentityPhone'");
    target.etLiveIdentityPhone = finder.castView(view, R.id.et_liveIdentityPhone, "field 'etLiveIdentityPhone'");
    view = finder.findRequiredView(source, R.id.et_liveIdentifyId, "field 'etLiveIdentifyId'");
    target.etLiveIdentifyId = finder.castView(view, R.id.et_liveIdentifyId, "field 'etLiveIdentifyId'");
    view = finder.findRequiredView(source, R.id.tv_identifyIndoorStarf, "field 'tvIdentifyIndoorStarf'");
    target.tvIdentifyIndoorStarf = finder.castView(view, R.id.tv_identifyIndoorStarf, "field 'tvIdentifyIndoorStarf'");
    view = finder.findRequiredView(source, R.id.btn_identifyCommit, "field 'btnIdentifyCommit'");
    target.btnIdentifyCommit = finder.castView(view, R.id.btn_identifyCommit, "field 'btnIdentifyCommit'");
    view = finder.findRequiredView(source, R.id.btn_identifyBackToMain, "field 'btnIdentifyBackToMain'");
    target.btnIdentifyBackToMain = finder.castView(view, R.id.btn_identifyBackToMain, "field 'btnIdentifyBackToMain'");
    view = finder.findRequiredView(source, R.id.ll_identifyResult, "field 'llIdentifyReuslt'");
    // The result container is stored as a plain View, so it needs no cast.
    target.llIdentifyReuslt = view;
  }

  /**
   * Must mirror bind field for field, so that after unbinding the activity holds no reference to
   * the old view tree.
   */
  @Override public void unbind(T target) {
    target.etLiveIdentityAcountName = null;
    target.etLiveIdentityRealName = null;
    target.etLiveIdentityPhone = null;
    target.etLiveIdentifyId = null;
    target.tvIdentifyIndoorStarf = null;
    target.btnIdentifyCommit = null;
    target.btnIdentifyBackToMain = null;
    target.llIdentifyReuslt = null;
  }
}
