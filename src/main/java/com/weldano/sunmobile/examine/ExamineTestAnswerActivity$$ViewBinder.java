/*
 * Connects the five views of ExamineTestAnswerActivity to its fields. Each field is looked up in
 * the source by its resource id and cast to the field's type. unbind clears the same five fields
 * to null.
 */
package com.weldano.sunmobile.examine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.AnticlockwiseChronometer;

public class ExamineTestAnswerActivity$$ViewBinder<T extends ExamineTestAnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView for every view, so a missing id fails during binding rather than leaving
   * a field null. Each cast uses the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chronometer_examine_time, "field 'mChronometerExamineTime'");
    target.mChronometerExamineTime = finder.castView(view, R.id.chronometer_examine_time, "field 'mChronometerExamineTime'");
    view = finder.findRequiredView(source, R.id.vp_content_test, "field 'mVpContentTest'");
    target.mVpContentTest = finder.castView(view, R.id.vp_content_test, "field 'mVpContentTest'");
    view = finder.findRequiredView(source, R.id.btn_examine_last, "field 'mBtnExamineLast'");
    target.mBtnExamineLast = finder.castView(view, R.id.btn_examine_last, "field 'mBtnExamineLast'");
    view = finder.findRequiredView(source, R.id.btn_examine_current_item, "field 'mBtnExamineCurrentItem'");
    target.mBtnExamineCurrentItem = finder.castView(view, R.id.btn_examine_current_item, "field 'mBtnExamineCurrentItem'");
    view = finder.findRequiredView(source, R.id.btn_examine_next, "field 'mBtnExamineNext'");
    target.mBtnExamineNext = finder.castView(view, R.id.btn_examine_next, "field 'mBtnExamineNext'");
  }

  /**
   * Sets the same five fields bound in bind back to null, in the same order.
   */
  @Override public void unbind(T target) {
    target.mChronometerExamineTime = null;
    target.mVpContentTest = null;
    target.mBtnExamineLast = null;
    target.mBtnExamineCurrentItem = null;
    target.mBtnExamineNext = null;
  }
}
