/*
 * Binds the five views of one announcement list row to the adapter's ViewHolder: bind finds each
 * view by id in source, casts it to ImageView or TextView and stores it in the matching field.
 */
package com.weldano.sunmobile.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class AnnounceListAdapter$ViewHolder$$ViewBinder<T extends AnnounceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking any of these ids makes bind fail, and the
    // quoted field name identifies which one.
    view = (View) finder.findRequiredView(source, R.id.iv_head_info, "field 'ivHeadInfo'");
    target.ivHeadInfo = (ImageView) finder.castView(view, R.id.iv_head_info, "field 'ivHeadInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo'");
    target.tvTitleInfo = (TextView) finder.castView(view, R.id.tv_title_info, "field 'tvTitleInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_date_info, "field 'tvDateInfo'");
    target.tvDateInfo = (TextView) finder.castView(view, R.id.tv_date_info, "field 'tvDateInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = (TextView) finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = (TextView) finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
  }

  /**
   * unbind nulls every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHeadInfo = null;
    target.tvTitleInfo = null;
    target.tvDateInfo = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
  }
}
