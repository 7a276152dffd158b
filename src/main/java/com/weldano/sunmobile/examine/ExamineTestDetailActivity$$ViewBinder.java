/*
 * Wires each widget field of ExamineTestDetailActivity to its view in the layout, and clears those
 * fields again. bind looks up every view by resource id through the supplied finder, casts it to
 * the field's declared type and assigns it. unbind nulls the same fifteen fields, so the target no
 * longer holds the views. bind must run after the layout has been inflated into source, and the
 * text passed with each lookup names the field that failed.
 */
package com.weldano.sunmobile.examine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ExamineTestDetailActivity$$ViewBinder<T extends ExamineTestDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted description when the id is
    // absent from source, so each of these views must exist in the layout. castView then casts to
    // the field type and also names the field on a mismatch.
    view = finder.findRequiredView(source, R.id.tv_examine_name, "field 'mTvExamineName'");
    target.mTvExamineName = finder.castView(view, R.id.tv_examine_name, "field 'mTvExamineName'");
    view = finder.findRequiredView(source, R.id.tv_examine_count, "field 'mTvExamineCount'");
    target.mTvExamineCount = finder.castView(view, R.id.tv_examine_count, "field 'mTvExamineCount'");
    view = finder.findRequiredView(source, R.id.tv_examine_duration, "field 'mTvExamineDuration'");
    target.mTvExamineDuration = finder.castView(view, R.id.tv_examine_duration, "field 'mTvExamineDuration'");
    view = finder.findRequiredView(source, R.id.tv_examine_total_score, "field 'mTvExamineTotalScore'");
    target.mTvExamineTotalScore = finder.castView(view, R.id.tv_examine_total_score, "field 'mTvExamineTotalScore'");
    view = finder.findRequiredView(source, R.id.tv_examine_pass_score, "field 'mTvExaminePassScore'");
    target.mTvExaminePassScore = finder.castView(view, R.id.tv_examine_pass_score, "field 'mTvExaminePassScore'");
    view = finder.findRequiredView(source, R.id.tv_examine_start_time, "field 'mTvExamineStartTime'");
    target.mTvExamineStartTime = finder.castView(view, R.id.tv_examine_start_time, "field 'mTvExamineStartTime'");
    view = finder.findRequiredView(source, R.id.tv_examine_end_time, "field 'mTvExamineEndTime'");
    target.mTvExamineEndTime = finder.castView(view, R.id.tv_examine_end_time, "field 'mTvExamineEndTime'");
    view = finder.findRequiredView(source, R.id.tv_examine_target, "field 'mTvExamineTarget'");
    target.mTvExamineTarget = finder.castView(view, R.id.tv_examine_target, "field 'mTvExamineTarget'");
    view = finder.findRequiredView(source, R.id.ll_examine_target, "field 'mLlExamineTarget'");
    target.mLlExamineTarget = finder.castView(view, R.id.ll_examine_target, "field 'mLlExamineTarget'");
    view = finder.findRequiredView(source, R.id.ll_examine_intro, "field 'mLlExamineIntro'");
    target.mLlExamineIntro = finder.castView(view, R.id.ll_examine_intro, "field 'mLlExamineIntro'");
    view = finder.findRequiredView(source, R.id.tv_examine_intro, "field 'mTvExamineIntro'");
    target.mTvExamineIntro = finder.castView(view, R.id.tv_examine_intro, "field 'mTvExamineIntro'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_line_examine, "field 'mVLineExamine'");
    target.mVLineExamine = view;
    view = finder.findRequiredView(source, R.id.btn_examine_enroll_again, "field 'mBtnExamineEnrollAgain'");
    target.mBtnExamineEnrollAgain = finder.castView(view, R.id.btn_examine_enroll_again, "field 'mBtnExamineEnrollAgain'");
    view = finder.findRequiredView(source, R.id.tv_examine_blank, "field 'mTvExamineBlank'");
    target.mTvExamineBlank = finder.castView(view, R.id.tv_examine_blank, "field 'mTvExamineBlank'");
    view = finder.findRequiredView(source, R.id.btn_examine_history, "field 'mBtnExamineHistory'");
    target.mBtnExamineHistory = finder.castView(view, R.id.btn_examine_history, "field 'mBtnExamineHistory'");
  }

  /**
   * Nulls exactly the fifteen fields that bind sets, letting the views go with their hierarchy. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTvExamineName = null;
    target.mTvExamineCount = null;
    target.mTvExamineDuration = null;
    target.mTvExamineTotalScore = null;
    target.mTvExaminePassScore = null;
    target.mTvExamineStartTime = null;
    target.mTvExamineEndTime = null;
    target.mTvExamineTarget = null;
    target.mLlExamineTarget = null;
    target.mLlExamineIntro = null;
    target.mTvExamineIntro = null;
    target.mVLineExamine = null;
    target.mBtnExamineEnrollAgain = null;
    target.mTvExamineBlank = null;
    target.mBtnExamineHistory = null;
  }
}
