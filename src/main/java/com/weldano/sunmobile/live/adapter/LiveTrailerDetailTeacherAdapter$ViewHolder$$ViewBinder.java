/*
 * Binds the teacher adapter's ViewHolder to one row: bind fills its head image and its name, tag
 * and introduction text fields from the row view, and unbind clears those same four fields again.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LiveTrailerDetailTeacherAdapter$ViewHolder$$ViewBinder<T extends LiveTrailerDetailTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is absent from the row layout, and castView converts the found
    // view to the type of the field being set.
    view = finder.findRequiredView(source, R.id.img_teacherHead, "field 'imgTeacherHead'");
    target.imgTeacherHead = finder.castView(view, R.id.img_teacherHead, "field 'imgTeacherHead'");
    view = finder.findRequiredView(source, R.id.tv_teacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_teacherTag, "field 'tvTeacherTag'");
    target.tvTeacherTag = finder.castView(view, R.id.tv_teacherTag, "field 'tvTeacherTag'");
    view = finder.findRequiredView(source, R.id.tv_teacherIntroduction, "field 'tvTeacherIntroduction'");
    target.tvTeacherIntroduction = finder.castView(view, R.id.tv_teacherIntroduction, "field 'tvTeacherIntroduction'");
  }

  @Override
  public void unbind(T target) {
    target.imgTeacherHead = null;
    target.tvTeacherName = null;
    target.tvTeacherTag = null;
    target.tvTeacherIntroduction = null;
  }
}
