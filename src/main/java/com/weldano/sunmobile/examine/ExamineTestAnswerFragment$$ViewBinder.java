/*
 * Looks up the list view with id lv_content_examine in the given source, casts it and stores it in
 * the fragment's mLvContentExamine. unbind sets that field back to null so the fragment no longer
 * holds the view.
 */
package com.weldano.sunmobile.examine;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestAnswerFragment$$ViewBinder<T extends ExamineTestAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content_examine, "field 'mLvContentExamine'");
    target.mLvContentExamine = finder.castView(view, R.id.lv_content_examine, "field 'mLvContentExamine'");
  }

  @Override public void unbind(T target) {
    target.mLvContentExamine = null;
  }
}
