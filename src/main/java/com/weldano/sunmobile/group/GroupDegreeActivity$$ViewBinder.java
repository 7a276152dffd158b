/*
 * Copies five views from the inflated layout of a GroupDegreeActivity into its fields, looking
 * each up by resource id, and clears those fields again on unbind so the activity no longer holds
 * the views.
 */
package com.weldano.sunmobile.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GroupDegreeActivity$$ViewBinder<T extends GroupDegreeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description when the id is
   * missing from source, and castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_choice_open, "field 'mRlChoiceOpen'");
    target.mRlChoiceOpen = finder.castView(view, R.id.rl_choice_open, "field 'mRlChoiceOpen'");
    view = finder.findRequiredView(source, R.id.iv_choice_open, "field 'mIvChoiceOpen'");
    target.mIvChoiceOpen = finder.castView(view, R.id.iv_choice_open, "field 'mIvChoiceOpen'");
    view = finder.findRequiredView(source, R.id.rl_choice_private, "field 'mRlChoicePrivate'");
    target.mRlChoicePrivate = finder.castView(view, R.id.rl_choice_private, "field 'mRlChoicePrivate'");
    view = finder.findRequiredView(source, R.id.iv_choice_private, "field 'mIvChoicePrivate'");
    target.mIvChoicePrivate = finder.castView(view, R.id.iv_choice_private, "field 'mIvChoicePrivate'");
    view = finder.findRequiredView(source, R.id.tv_submit_group, "field 'mTvSubmitGroup'");
    target.mTvSubmitGroup = finder.castView(view, R.id.tv_submit_group, "field 'mTvSubmitGroup'");
  }

  /**
   * Sets every field assigned in bind back to null.
   */
  @Override public void unbind(T target) {
    target.mRlChoiceOpen = null;
    target.mIvChoiceOpen = null;
    target.mRlChoicePrivate = null;
    target.mIvChoicePrivate = null;
    target.mTvSubmitGroup = null;
  }
}
