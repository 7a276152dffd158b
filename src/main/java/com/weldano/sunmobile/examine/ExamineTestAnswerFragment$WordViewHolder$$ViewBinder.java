/*
 * Binds the holder's etTestWord to the edit text with id et_test_qaetid in the fill-in view. The
 * id and the field name differ, so both appear in the lookup; unbind clears the field.
 */
package com.weldano.sunmobile.examine;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestAnswerFragment$WordViewHolder$$ViewBinder<T extends ExamineTestAnswerFragment.WordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_test_qaetid, "field 'etTestWord'");
    target.etTestWord = finder.castView(view, R.id.et_test_qaetid, "field 'etTestWord'");
  }

  @Override public void unbind(T target) {
    target.etTestWord = null;
  }
}
