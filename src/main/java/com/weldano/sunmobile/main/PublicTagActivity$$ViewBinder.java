/*
 * Copies the tag input field and the tag flow layout out of the given source by view id into the
 * activity's fields, and nulls both again on unbind.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class PublicTagActivity$$ViewBinder<T extends com.weldano.sunmobile.main.PublicTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_text, "field 'mEvTabText'");
    target.mEvTabText = finder.castView(view, R.id.tv_tab_text, "field 'mEvTabText'");
    view = finder.findRequiredView(source, R.id.tfl_tag_main, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.tfl_tag_main, "field 'mTagFlowLayout'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the activity keeps no view references after unbinding.
    target.mEvTabText = null;
    target.mTagFlowLayout = null;
  }
}
