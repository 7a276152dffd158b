/*
 * Binds the seven view fields of TrainScheduleAdapter.TrainViewHolder to the views with matching
 * ids in a schedule row, and nulls them in unbind. For every field, findRequiredView finds the
 * view in source and fails if the id is absent, and castView converts it to the field's declared
 * type. The quoted field name is a label used only when reporting a failed lookup or cast.
 */
package com.weldano.sunmobile.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class TrainScheduleAdapter$TrainViewHolder$$ViewBinder<T extends TrainScheduleAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls looks up one id, then casts the view and stores it in the target.
    view = finder.findRequiredView(source, R.id.tv_theme_schedule, "field 'tvThemeSchedule'");
    target.tvThemeSchedule = finder.castView(view, R.id.tv_theme_schedule, "field 'tvThemeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_start_time_schedule, "field 'tvStartTimeSchedule'");
    target.tvStartTimeSchedule = finder.castView(view, R.id.tv_start_time_schedule, "field 'tvStartTimeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_end_time_schedule, "field 'tvEndTimeSchedule'");
    target.tvEndTimeSchedule = finder.castView(view, R.id.tv_end_time_schedule, "field 'tvEndTimeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_teacher_schedule, "field 'tvTeacherSchedule'");
    target.tvTeacherSchedule = finder.castView(view, R.id.tv_teacher_schedule, "field 'tvTeacherSchedule'");
    view = finder.findRequiredView(source, R.id.tv_address_schedule, "field 'tvAddressSchedule'");
    target.tvAddressSchedule = finder.castView(view, R.id.tv_address_schedule, "field 'tvAddressSchedule'");
    view = finder.findRequiredView(source, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
    target.ivSignSchedule = finder.castView(view, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bound above, so the holder keeps no references to the row's views.
    target.tvThemeSchedule = null;
    target.tvStartTimeSchedule = null;
    target.tvEndTimeSchedule = null;
    target.tvTeacherSchedule = null;
    target.tvAddressSchedule = null;
    target.ivSignSchedule = null;
    target.rlMain = null;
  }
}
