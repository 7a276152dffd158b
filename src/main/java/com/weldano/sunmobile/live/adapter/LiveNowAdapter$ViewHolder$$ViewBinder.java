/*
 * Fills the cover image and three text fields of a LiveNowAdapter.ViewHolder from a row view, and
 * unbind nulls them. ButterKnife.bind in that holder's constructor reaches this binder.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LiveNowAdapter$ViewHolder$$ViewBinder<T extends LiveNowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a layout missing one of them fails here, and each found view is cast
   * to its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_iv, "field 'liveIv'");
    target.liveIv = finder.castView(view, R.id.live_iv, "field 'liveIv'");
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = finder.castView(view, R.id.live_title, "field 'liveTitle'");
    view = finder.findRequiredView(source, R.id.live_view, "field 'liveView'");
    target.liveView = finder.castView(view, R.id.live_view, "field 'liveView'");
    view = finder.findRequiredView(source, R.id.live_aurthor, "field 'liveAurthor'");
    target.liveAurthor = finder.castView(view, R.id.live_aurthor, "field 'liveAurthor'");
  }

  @Override public void unbind(T target) {
    target.liveIv = null;
    target.liveTitle = null;
    target.liveView = null;
    target.liveAurthor = null;
  }
}
