/*
 * Looks up the six note-detail views by id in the source and stores them in the target activity's
 * fields, then clears those fields on unbind. Every view is required, so a missing id or a wrong
 * view type stops binding.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MineNoteDetailActivity$$ViewBinder<T extends com.weldano.sunmobile.mine.MineNoteDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each view is found as required and then cast to the field's declared type. The quoted field
    // name appears in the error raised when either step fails.
    View view;
    view = finder.findRequiredView(source, R.id.mine_note_title_ll, "field 'mLlNoteTitle'");
    target.mLlNoteTitle = finder.castView(view, R.id.mine_note_title_ll, "field 'mLlNoteTitle'");
    view = finder.findRequiredView(source, R.id.tv_note_title, "field 'mTvNoteTitle'");
    target.mTvNoteTitle = finder.castView(view, R.id.tv_note_title, "field 'mTvNoteTitle'");
    view = finder.findRequiredView(source, R.id.tv_note_type, "field 'mTvNoteType'");
    target.mTvNoteType = finder.castView(view, R.id.tv_note_type, "field 'mTvNoteType'");
    view = finder.findRequiredView(source, R.id.tv_note_content, "field 'mTvNoteContent'");
    target.mTvNoteContent = finder.castView(view, R.id.tv_note_content, "field 'mTvNoteContent'");
    view = finder.findRequiredView(source, R.id.mine_note_praise_tv, "field 'mTvNotePraise'");
    target.mTvNotePraise = finder.castView(view, R.id.mine_note_praise_tv, "field 'mTvNotePraise'");
    view = finder.findRequiredView(source, R.id.mine_note_edit_tv, "field 'mTvNoteEdit'");
    target.mTvNoteEdit = finder.castView(view, R.id.mine_note_edit_tv, "field 'mTvNoteEdit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views, so the activity must not use them
    // after unbind.
    target.mLlNoteTitle = null;
    target.mTvNoteTitle = null;
    target.mTvNoteType = null;
    target.mTvNoteContent = null;
    target.mTvNotePraise = null;
    target.mTvNoteEdit = null;
  }
}
