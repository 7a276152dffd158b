/*
 * Connects LoginActivity's eleven annotated view fields to the views in its layout. bind looks up
 * each id through the Finder, which searches the given source, and casts each result to the
 * field's declared widget type before storing it on the target. unbind sets the same eleven fields
 * back to null, so the activity no longer holds those views.
 */
package com.weldano.sunmobile.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LoginActivity$$ViewBinder<T extends com.weldano.sunmobile.main.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message that uses the quoted field description when the id is
    // missing. castView adds the same description when the found view has a different type.
    view = finder.findRequiredView(source, R.id.login_ll_ip, "field 'loginLlIp'");
    target.loginLlIp = (LinearLayout) finder.castView(view, R.id.login_ll_ip, "field 'loginLlIp'");
    view = finder.findRequiredView(source, R.id.login_et_ip, "field 'loginEtIp'");
    target.loginEtIp = (EditText) finder.castView(view, R.id.login_et_ip, "field 'loginEtIp'");
    view = finder.findRequiredView(source, R.id.login_tv_sure, "field 'loginTvSure'");
    target.loginTvSure = (TextView) finder.castView(view, R.id.login_tv_sure, "field 'loginTvSure'");
    view = finder.findRequiredView(source, R.id.login_iv_logo, "field 'loginIvLogo'");
    target.loginIvLogo = (ImageView) finder.castView(view, R.id.login_iv_logo, "field 'loginIvLogo'");
    view = finder.findRequiredView(source, R.id.login_iv_user, "field 'loginIvUser'");
    target.loginIvUser = (ImageView) finder.castView(view, R.id.login_iv_user, "field 'loginIvUser'");
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
    target.loginEtUsername = (EditText) finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
    view = finder.findRequiredView(source, R.id.login_iv_password, "field 'loginIvPassword'");
    target.loginIvPassword = (ImageView) finder.castView(view, R.id.login_iv_password, "field 'loginIvPassword'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = (EditText) finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
    view = finder.findRequiredView(source, R.id.login_rl_input, "field 'loginRlInput'");
    target.loginRlInput = (RelativeLayout) finder.castView(view, R.id.login_rl_input, "field 'loginRlInput'");
    view = finder.findRequiredView(source, R.id.login_bt_login, "field 'loginBtLogin'");
    target.loginBtLogin = (Button) finder.castView(view, R.id.login_bt_login, "field 'loginBtLogin'");
    view = finder.findRequiredView(source, R.id.login_tv_toregister, "field 'loginTvToregister'");
    target.loginTvToregister = (TextView) finder.castView(view, R.id.login_tv_toregister, "field 'loginTvToregister'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields in LoginActivity hits null, for example the login
    // click reading the username and password fields.
    target.loginLlIp = null;
    target.loginEtIp = null;
    target.loginTvSure = null;
    target.loginIvLogo = null;
    target.loginIvUser = null;
    target.loginEtUsername = null;
    target.loginIvPassword = null;
    target.loginEtPassword = null;
    target.loginRlInput = null;
    target.loginBtLogin = null;
    target.loginTvToregister = null;
  }
}
