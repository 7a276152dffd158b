/*
 * Fills a CourseViewHolder's eleven fields from one inflated course row. The row holds the root
 * plus two course slots, and each slot has a container, a name, an image, a praise count and a
 * comment count. unbind sets the same eleven fields to null.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class HomeFragment$CourseViewHolder$$ViewBinder<T extends com.weldano.sunmobile.main.HomeFragment.CourseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named linearLayout but receives the view with id tv_course_root. The quoted
    // field name is only used in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_course_root, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.tv_course_root, "field 'linearLayout'");
    // Slot 1 is filled by getCourseView for courses at even list indexes. A missing id here fails
    // the whole bind, not just this slot.
    view = finder.findRequiredView(source, R.id.rl_course1, "field 'rlCourse1'");
    target.rlCourse1 = finder.castView(view, R.id.rl_course1, "field 'rlCourse1'");
    view = finder.findRequiredView(source, R.id.tv_course_name1, "field 'tvCourseName1'");
    target.tvCourseName1 = finder.castView(view, R.id.tv_course_name1, "field 'tvCourseName1'");
    view = finder.findRequiredView(source, R.id.iv_course_img1, "field 'ivCourseImg1'");
    target.ivCourseImg1 = finder.castView(view, R.id.iv_course_img1, "field 'ivCourseImg1'");
    view = finder.findRequiredView(source, R.id.tv_praise_include1, "field 'tvPraiseInclude1'");
    target.tvPraiseInclude1 = finder.castView(view, R.id.tv_praise_include1, "field 'tvPraiseInclude1'");
    view = finder.findRequiredView(source, R.id.tv_comment_include1, "field 'tvCommentInclude1'");
    target.tvCommentInclude1 = finder.castView(view, R.id.tv_comment_include1, "field 'tvCommentInclude1'");
    // Slot 2 views end in 2, and getCourseView fills them for odd list indexes.
    view = finder.findRequiredView(source, R.id.rl_course2, "field 'rlCourse2'");
    target.rlCourse2 = finder.castView(view, R.id.rl_course2, "field 'rlCourse2'");
    view = finder.findRequiredView(source, R.id.tv_course_name2, "field 'tvCourseName2'");
    target.tvCourseName2 = finder.castView(view, R.id.tv_course_name2, "field 'tvCourseName2'");
    view = finder.findRequiredView(source, R.id.iv_course_img2, "field 'ivCourseImg2'");
    target.ivCourseImg2 = finder.castView(view, R.id.iv_course_img2, "field 'ivCourseImg2'");
    view = finder.findRequiredView(source, R.id.tv_praise_include2, "field 'tvPraiseInclude2'");
    target.tvPraiseInclude2 = finder.castView(view, R.id.tv_praise_include2, "field 'tvPraiseInclude2'");
    view = finder.findRequiredView(source, R.id.tv_comment_include2, "field 'tvCommentInclude2'");
    target.tvCommentInclude2 = finder.castView(view, R.id.tv_comment_include2, "field 'tvCommentInclude2'");
  }

  @Override public void unbind(T target) {
    // Drops every reference bind set, in the same order, so the holder no longer points at the
    // row's views.
    target.linearLayout = null;
    target.rlCourse1 = null;
    target.tvCourseName1 = null;
    target.ivCourseImg1 = null;
    target.tvPraiseInclude1 = null;
    target.tvCommentInclude1 = null;
    target.rlCourse2 = null;
    target.tvCourseName2 = null;
    target.ivCourseImg2 = null;
    target.tvPraiseInclude2 = null;
    target.tvCommentInclude2 = null;
  }
}
