/*
 * Wires the four views of a catalog row to the fields of a StudyCatalogAdapter.ViewHolder. bind
 * looks each view up by id inside the source and casts it to the field's type, and unbind clears
 * the same four fields.
 */
package com.weldano.sunmobile.study.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class StudyCatalogAdapter$ViewHolder$$ViewBinder<T extends StudyCatalogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the source, or the view is not of the
   * field's type, binding fails with the quoted field description in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_civ, "field 'studyIvCiv'");
    target.studyIvCiv = finder.<CircleImageView>castView(view, R.id.study_iv_civ, "field 'studyIvCiv'");
    view = finder.findRequiredView(source, R.id.study_rl_bgtop, "field 'studyRlBgtop'");
    target.studyRlBgtop = finder.<RelativeLayout>castView(view, R.id.study_rl_bgtop, "field 'studyRlBgtop'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.<TextView>castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_rl_bgbottom, "field 'studyRlBgbottom'");
    target.studyRlBgbottom = finder.<RelativeLayout>castView(view, R.id.study_rl_bgbottom, "field 'studyRlBgbottom'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.studyIvCiv = null;
    target.studyRlBgtop = null;
    target.studyTvTitle = null;
    target.studyRlBgbottom = null;
  }
}
