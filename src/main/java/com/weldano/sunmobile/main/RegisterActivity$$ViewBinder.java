/*
 * Fills the twelve register screen fields from the source view by id and nulls all of them on
 * unbind. Each quoted field name is passed along only to describe a missing view or a failed cast.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class RegisterActivity$$ViewBinder<T extends com.weldano.sunmobile.main.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and stored before the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.register_rl_main, "field 'registerRlMain'");
    target.registerRlMain = finder.castView(view, R.id.register_rl_main, "field 'registerRlMain'");
    // Each input on the screen is a label TextView followed by its EditText, in the order
    // username, mail, password and repeated password.
    view = finder.findRequiredView(source, R.id.register_tv_username, "field 'registerTvUsername'");
    target.registerTvUsername = finder.castView(view, R.id.register_tv_username, "field 'registerTvUsername'");
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'registerEtUsername'");
    target.registerEtUsername = finder.castView(view, R.id.register_et_username, "field 'registerEtUsername'");
    view = finder.findRequiredView(source, R.id.register_tv_mail, "field 'registerTvMail'");
    target.registerTvMail = finder.castView(view, R.id.register_tv_mail, "field 'registerTvMail'");
    view = finder.findRequiredView(source, R.id.register_et_mail, "field 'registerEtMail'");
    target.registerEtMail = finder.castView(view, R.id.register_et_mail, "field 'registerEtMail'");
    view = finder.findRequiredView(source, R.id.register_tv_pwd, "field 'registerTvPwd'");
    target.registerTvPwd = finder.castView(view, R.id.register_tv_pwd, "field 'registerTvPwd'");
    view = finder.findRequiredView(source, R.id.register_et_pwd, "field 'registerEtPwd'");
    target.registerEtPwd = finder.castView(view, R.id.register_et_pwd, "field 'registerEtPwd'");
    // The two eye icons sit next to their password fields; RegisterActivity toggles masking on the
    // matching field when one is tapped.
    view = finder.findRequiredView(source, R.id.register_iv_seepwd, "field 'registerIvSeepwd'");
    target.registerIvSeepwd = finder.castView(view, R.id.register_iv_seepwd, "field 'registerIvSeepwd'");
    view = finder.findRequiredView(source, R.id.register_tv_pwdreply, "field 'registerTvPwdreply'");
    target.registerTvPwdreply = finder.castView(view, R.id.register_tv_pwdreply, "field 'registerTvPwdreply'");
    view = finder.findRequiredView(source, R.id.register_et_pwdreply, "field 'registerEtPwdreply'");
    target.registerEtPwdreply = finder.castView(view, R.id.register_et_pwdreply, "field 'registerEtPwdreply'");
    view = finder.findRequiredView(source, R.id.register_iv_seepwdreply, "field 'registerIvSeepwdreply'");
    target.registerIvSeepwdreply = finder.castView(view, R.id.register_iv_seepwdreply, "field 'registerIvSeepwdreply'");
    // The register button, whose click runs the input check and then the request.
    view = finder.findRequiredView(source, R.id.register_bt_toregister, "field 'registerBtToregister'");
    target.registerBtToregister = finder.castView(view, R.id.register_bt_toregister, "field 'registerBtToregister'");
  }

  /**
   * Fields are nulled in the same order they were bound, so the activity keeps no view references
   * after unbinding. A field added to bind needs clearing here too.
   */
  @Override
  public void unbind(T target) {
    target.registerRlMain = null;
    target.registerTvUsername = null;
    target.registerEtUsername = null;
    target.registerTvMail = null;
    target.registerEtMail = null;
    target.registerTvPwd = null;
    target.registerEtPwd = null;
    target.registerIvSeepwd = null;
    target.registerTvPwdreply = null;
    target.registerEtPwdreply = null;
    target.registerIvSeepwdreply = null;
    target.registerBtToregister = null;
  }
}
