/*
 * Fills the activity's view fields from its layout and clears them again. bind looks up each
 * resource id through the finder and casts the result to the field's declared type. ButterKnife's
 * findRequiredView raises an error if a view is absent, and that error carries the field label
 * passed beside the id. unbind sets the same eleven fields back to null, so the activity must not
 * use them afterwards.
 */
package com.weldano.sunmobile.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CustomScrollView;
import com.weldano.sunmobile.utils.widget.NoScrollListView;

public class LiveTrailerDetailActivity$$ViewBinder<T extends LiveTrailerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and assigned in one pass, so a missing or wrongly typed view
   * stops binding at that field. Fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.topbar_tv_title, "field 'topbarTvTitle'");
    target.topbarTvTitle = finder.castView(view, R.id.topbar_tv_title, "field 'topbarTvTitle'");
    view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    target.topbarTvLeft = finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    view = finder.findRequiredView(source, R.id.topbar_tv_right1, "field 'topbarTvRight1'");
    target.topbarTvRight1 = finder.castView(view, R.id.topbar_tv_right1, "field 'topbarTvRight1'");
    view = finder.findRequiredView(source, R.id.img_LiveDtailCover, "field 'imgLiveDtailCover'");
    target.imgLiveDtailCover = finder.castView(view, R.id.img_LiveDtailCover, "field 'imgLiveDtailCover'");
    view = finder.findRequiredView(source, R.id.tv_liveDetailIntroduction, "field 'tvLiveDetailIntroduction'");
    target.tvLiveDetailIntroduction = finder.castView(view, R.id.tv_liveDetailIntroduction, "field 'tvLiveDetailIntroduction'");
    view = finder.findRequiredView(source, R.id.noScrollList_liveClass, "field 'noScrollListLiveClass'");
    target.noScrollListLiveClass = finder.castView(view, R.id.noScrollList_liveClass, "field 'noScrollListLiveClass'");
    view = finder.findRequiredView(source, R.id.noScrollList_liveTeacher, "field 'noScrollListLiveTeacher'");
    target.noScrollListLiveTeacher = finder.castView(view, R.id.noScrollList_liveTeacher, "field 'noScrollListLiveTeacher'");
    view = finder.findRequiredView(source, R.id.tv_liveClickEnroll, "field 'tvLiveClickEnroll'");
    target.tvLiveClickEnroll = finder.castView(view, R.id.tv_liveClickEnroll, "field 'tvLiveClickEnroll'");
    view = finder.findRequiredView(source, R.id.topbar_ll_title, "field 'topbarRl'");
    target.topbarRl = finder.castView(view, R.id.topbar_ll_title, "field 'topbarRl'");
    // The divider line is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.topbar_view_line, "field 'topbarViewLine'");
    target.topbarViewLine = view;
    view = finder.findRequiredView(source, R.id.customScrollView, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.customScrollView, "field 'scrollview'");
  }

  /**
   * Only the references held by the target are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.topbarTvTitle = null;
    target.topbarTvLeft = null;
    target.topbarTvRight1 = null;
    target.imgLiveDtailCover = null;
    target.tvLiveDetailIntroduction = null;
    target.noScrollListLiveClass = null;
    target.noScrollListLiveTeacher = null;
    target.tvLiveClickEnroll = null;
    target.topbarRl = null;
    target.topbarViewLine = null;
    target.scrollview = null;
  }
}
