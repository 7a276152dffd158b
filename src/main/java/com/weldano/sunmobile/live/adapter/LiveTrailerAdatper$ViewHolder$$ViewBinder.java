/*
 * Binds the trailer row's cover image and five text views by resource id into the matching
 * ViewHolder fields, cast to each field's type. unbind sets all six fields back to null.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.weldano.sunmobile.R;

public class LiveTrailerAdatper$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.live.adapter.LiveTrailerAdatper.ViewHolder> implements ViewBinder<T> {
  /**
   * A view missing from the layout fails the lookup, which names the quoted field. Every field is
   * bound before the adapter fills the row.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_liveCover, "field 'imgLiveCover'");
    target.imgLiveCover = finder.castView(view, R.id.img_liveCover, "field 'imgLiveCover'");
    view = finder.findRequiredView(source, R.id.tv_liveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tv_liveTitle, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_liveDescriptions, "field 'tvLiveDescriptions'");
    target.tvLiveDescriptions = finder.castView(view, R.id.tv_liveDescriptions, "field 'tvLiveDescriptions'");
    view = finder.findRequiredView(source, R.id.tv_liveDate, "field 'tvLiveDate'");
    target.tvLiveDate = finder.castView(view, R.id.tv_liveDate, "field 'tvLiveDate'");
    view = finder.findRequiredView(source, R.id.tv_liveTeacher, "field 'tvLiveTeacher'");
    target.tvLiveTeacher = finder.castView(view, R.id.tv_liveTeacher, "field 'tvLiveTeacher'");
    view = finder.findRequiredView(source, R.id.tv_liveStatus, "field 'tvLiveStatus'");
    target.tvLiveStatus = finder.castView(view, R.id.tv_liveStatus, "field 'tvLiveStatus'");
  }

  /**
   * Drops the holder's references to all six views bound above.
   */
  @Override public void unbind(T target) {
    target.imgLiveCover = null;
    target.tvLiveTitle = null;
    target.tvLiveDescriptions = null;
    target.tvLiveDate = null;
    target.tvLiveTeacher = null;
    target.tvLiveStatus = null;
  }
}
