/*
 * Links AskAddTextActivity's includeEditDesc field to the view with id include_edit_desc. bind
 * looks it up as a required view in source and casts it to the field's type, and unbind sets the
 * field back to null.
 */
package com.weldano.sunmobile.ask;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class AskAddTextActivity$$ViewBinder<T extends AskAddTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_edit_desc, "field 'includeEditDesc'");
    target.includeEditDesc = finder.castView(view, R.id.include_edit_desc, "field 'includeEditDesc'");
  }

  @Override public void unbind(T target) {
    target.includeEditDesc = null;
  }
}
