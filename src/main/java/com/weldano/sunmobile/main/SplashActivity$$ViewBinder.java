/*
 * Binds the splash screen's welcome image: bind finds the required view with id main_app_welcome
 * in source, casts it to ImageView and stores it in mMainAppWelcome, and unbind clears that field.
 */
package com.weldano.sunmobile.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.main_app_welcome, "field 'mMainAppWelcome'");
    target.mMainAppWelcome = (ImageView) finder.castView(view, R.id.main_app_welcome, "field 'mMainAppWelcome'");
  }

  @Override public void unbind(T target) {
    target.mMainAppWelcome = null;
  }
}
