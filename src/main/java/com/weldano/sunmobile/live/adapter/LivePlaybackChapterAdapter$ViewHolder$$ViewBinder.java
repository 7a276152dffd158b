/*
 * Binds the seven views of one playback chapter row to the adapter's ViewHolder. Each view is
 * looked up by resource id in the row and cast to the type of the ViewHolder field it is stored
 * in. unbind clears the same seven fields.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.weldano.sunmobile.R;

public class LivePlaybackChapterAdapter$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.live.adapter.LivePlaybackChapterAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each required lookup uses the field name in quotes to label the view. A layout without one of
   * these ids fails here, not later in onBindViewHolder. castView converts each view to the
   * declared type of its field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_classIndex, "field 'tvClassIndex'");
    target.tvClassIndex = finder.castView(view, R.id.tv_classIndex, "field 'tvClassIndex'");
    view = finder.findRequiredView(source, R.id.tv_classTitle, "field 'tvClassTitle'");
    target.tvClassTitle = finder.castView(view, R.id.tv_classTitle, "field 'tvClassTitle'");
    view = finder.findRequiredView(source, R.id.tv_LiveStudyTime, "field 'tvLiveStudyTime'");
    target.tvLiveStudyTime = finder.castView(view, R.id.tv_LiveStudyTime, "field 'tvLiveStudyTime'");
    view = finder.findRequiredView(source, R.id.tv_liveStudyStatus, "field 'tvLiveStudyStatus'");
    target.tvLiveStudyStatus = finder.castView(view, R.id.tv_liveStudyStatus, "field 'tvLiveStudyStatus'");
    view = finder.findRequiredView(source, R.id.img_liveDownloadStatus, "field 'imgLiveDownloadStatus'");
    target.imgLiveDownloadStatus = finder.castView(view, R.id.img_liveDownloadStatus, "field 'imgLiveDownloadStatus'");
    // The RelativeLayout with id item_view goes into the holder's own itemView field. The adapter
    // puts the row click listener on this field.
    view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.study_pb_download, "field 'studyPbDownload'");
    target.studyPbDownload = finder.castView(view, R.id.study_pb_download, "field 'studyPbDownload'");
  }

  /**
   * Clears every field that bind filled, so the holder no longer holds the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvClassIndex = null;
    target.tvClassTitle = null;
    target.tvLiveStudyTime = null;
    target.tvLiveStudyStatus = null;
    target.imgLiveDownloadStatus = null;
    target.itemView = null;
    target.studyPbDownload = null;
  }
}
