/*
 * Fills the cover image and six text fields of a LivePlayBackListAdapter.ViewHolder from a row
 * view, and unbind clears them. It is reached from ButterKnife.bind in that holder's constructor,
 * so the layout given to the holder has to contain all seven ids.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LivePlayBackListAdapter$ViewHolder$$ViewBinder<T extends LivePlayBackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing. castView then casts
   * the view to the field's declared type, so a layout view of a different type also fails at this
   * point.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_livePalybackCover, "field 'imgLivePalybackCover'");
    target.imgLivePalybackCover = finder.castView(view, R.id.img_livePalybackCover, "field 'imgLivePalybackCover'");
    view = finder.findRequiredView(source, R.id.tv_liveBackTitle, "field 'tvLiveBackTitle'");
    target.tvLiveBackTitle = finder.castView(view, R.id.tv_liveBackTitle, "field 'tvLiveBackTitle'");
    view = finder.findRequiredView(source, R.id.tv_liveBackDescriptions, "field 'tvLiveBackDescriptions'");
    target.tvLiveBackDescriptions = finder.castView(view, R.id.tv_liveBackDescriptions, "field 'tvLiveBackDescriptions'");
    view = finder.findRequiredView(source, R.id.tv_liveBackParticipate, "field 'tvLiveBackParticipate'");
    target.tvLiveBackParticipate = finder.castView(view, R.id.tv_liveBackParticipate, "field 'tvLiveBackParticipate'");
    view = finder.findRequiredView(source, R.id.tv_liveBackChapter, "field 'tvLiveBackChapter'");
    target.tvLiveBackChapter = finder.castView(view, R.id.tv_liveBackChapter, "field 'tvLiveBackChapter'");
    view = finder.findRequiredView(source, R.id.tv_liveBackTeacher, "field 'tvLiveBackTeacher'");
    target.tvLiveBackTeacher = finder.castView(view, R.id.tv_liveBackTeacher, "field 'tvLiveBackTeacher'");
    view = finder.findRequiredView(source, R.id.tv_liveStatus, "field 'tvLiveStatus'");
    target.tvLiveStatus = finder.castView(view, R.id.tv_liveStatus, "field 'tvLiveStatus'");
  }

  /**
   * Clearing all seven fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgLivePalybackCover = null;
    target.tvLiveBackTitle = null;
    target.tvLiveBackDescriptions = null;
    target.tvLiveBackParticipate = null;
    target.tvLiveBackChapter = null;
    target.tvLiveBackTeacher = null;
    target.tvLiveStatus = null;
  }
}
