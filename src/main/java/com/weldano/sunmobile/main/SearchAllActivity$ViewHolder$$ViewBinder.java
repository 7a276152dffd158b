/*
 * Binds and releases the seven popup entry labels held by a SearchAllActivity.ViewHolder. bind
 * resolves each label by its id inside source, which here is the inflated popup view passed to
 * ButterKnife.bind in the ViewHolder constructor, and stores the cast TextView in the matching
 * field. All seven views are required, so a popup layout lacking any of these ids makes bind fail
 * with an error naming that field.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class SearchAllActivity$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.main.SearchAllActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_popup_course, "field 'tvPopupCourse'");
    target.tvPopupCourse = finder.castView(view, R.id.tv_popup_course, "field 'tvPopupCourse'");
    view = finder.findRequiredView(source, R.id.tv_popup_question, "field 'tvPopupQuestion'");
    target.tvPopupQuestion = finder.castView(view, R.id.tv_popup_question, "field 'tvPopupQuestion'");
    view = finder.findRequiredView(source, R.id.tv_popup_person, "field 'tvPopupPerson'");
    target.tvPopupPerson = finder.castView(view, R.id.tv_popup_person, "field 'tvPopupPerson'");
    view = finder.findRequiredView(source, R.id.tv_popup_train, "field 'tvPopupTrain'");
    target.tvPopupTrain = finder.castView(view, R.id.tv_popup_train, "field 'tvPopupTrain'");
    view = finder.findRequiredView(source, R.id.tv_popup_note, "field 'tvPopupNote'");
    target.tvPopupNote = finder.castView(view, R.id.tv_popup_note, "field 'tvPopupNote'");
    view = finder.findRequiredView(source, R.id.tv_popup_live, "field 'tvPopupLive'");
    target.tvPopupLive = finder.castView(view, R.id.tv_popup_live, "field 'tvPopupLive'");
    view = finder.findRequiredView(source, R.id.tv_popup_liveback, "field 'tvPopupLiveback'");
    target.tvPopupLiveback = finder.castView(view, R.id.tv_popup_liveback, "field 'tvPopupLiveback'");
  }

  /**
   * Clears every field that bind set, dropping the holder's references to the popup views; nothing
   * here dismisses or detaches the popup itself.
   */
  @Override
  public void unbind(T target) {
    target.tvPopupCourse = null;
    target.tvPopupQuestion = null;
    target.tvPopupPerson = null;
    target.tvPopupTrain = null;
    target.tvPopupNote = null;
    target.tvPopupLive = null;
    target.tvPopupLiveback = null;
  }
}
