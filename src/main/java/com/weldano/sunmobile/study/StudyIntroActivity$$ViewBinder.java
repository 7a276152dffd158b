/*
 * Connects StudyIntroActivity's eight view fields to views in its layout by resource id, and later
 * clears them. bind looks up each id on the source with findRequiredView, casts the view to the
 * field's declared type with castView, and stores it on the target. unbind nulls the same eight
 * fields, so the fields hold views only between the two calls. The quoted field name passed with
 * each lookup is the label ButterKnife puts in the exception it throws when a view is missing.
 */
package com.weldano.sunmobile.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class StudyIntroActivity$$ViewBinder<T extends StudyIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.tv_course_duration, "field 'tvCourseDuration'");
    target.tvCourseDuration = finder.castView(view, R.id.tv_course_duration, "field 'tvCourseDuration'");
    view = finder.findRequiredView(source, R.id.tv_course_score, "field 'tvCourseScore'");
    target.tvCourseScore = finder.castView(view, R.id.tv_course_score, "field 'tvCourseScore'");
    // ivDateTrain is declared as a TextView in the activity, so castView yields a TextView here
    // even though it sits next to the image field.
    view = finder.findRequiredView(source, R.id.iv_date_train, "field 'ivDateTrain'");
    target.ivDateTrain = finder.castView(view, R.id.iv_date_train, "field 'ivDateTrain'");
    view = finder.findRequiredView(source, R.id.tv_target_course, "field 'tvTargetCourse'");
    target.tvTargetCourse = finder.castView(view, R.id.tv_target_course, "field 'tvTargetCourse'");
    view = finder.findRequiredView(source, R.id.tv_intro_course, "field 'tvIntroCourse'");
    target.tvIntroCourse = finder.castView(view, R.id.tv_intro_course, "field 'tvIntroCourse'");
    view = finder.findRequiredView(source, R.id.tv_enroll_train, "field 'tvEnrollTrain'");
    target.tvEnrollTrain = finder.castView(view, R.id.tv_enroll_train, "field 'tvEnrollTrain'");
    view = finder.findRequiredView(source, R.id.tv_name_study, "field 'tvNameStudy'");
    target.tvNameStudy = finder.castView(view, R.id.tv_name_study, "field 'tvNameStudy'");
  }

  /**
   * Dropping every reference lets the bound views be released with the layout. Any later use of
   * these fields on the target sees null.
   */
  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.tvCourseDuration = null;
    target.tvCourseScore = null;
    target.ivDateTrain = null;
    target.tvTargetCourse = null;
    target.tvIntroCourse = null;
    target.tvEnrollTrain = null;
    target.tvNameStudy = null;
  }
}
