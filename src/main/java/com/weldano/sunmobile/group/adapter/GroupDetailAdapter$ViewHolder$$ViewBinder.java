/*
 * Copies each view that the detail row's holder needs out of an inflated row onto that holder's
 * fields, and clears them again. bind looks up every id with findRequiredView and casts the result
 * to the field's declared type, so an id missing from the layout, or a view of another class,
 * fails during bind rather than later. unbind sets the same eight fields to null.
 */
package com.weldano.sunmobile.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;

public class GroupDetailAdapter$ViewHolder$$ViewBinder<T extends GroupDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup; only the cast result is kept on the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_topic, "field 'tvNameTopic'");
    target.tvNameTopic = (TextView) finder.castView(view, R.id.tv_name_topic, "field 'tvNameTopic'");
    view = (View) finder.findRequiredView(source, R.id.tv_date_topic, "field 'tvDateTopic'");
    target.tvDateTopic = (TextView) finder.castView(view, R.id.tv_date_topic, "field 'tvDateTopic'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete_topic, "field 'tvDeleteTopic'");
    // This field is declared as an ImageView, so the layout view with this id must be one.
    target.tvDeleteTopic = (ImageView) finder.castView(view, R.id.tv_delete_topic, "field 'tvDeleteTopic'");
    view = (View) finder.findRequiredView(source, R.id.tv_content_topic, "field 'tvContentTopic'");
    target.tvContentTopic = (TextView) finder.castView(view, R.id.tv_content_topic, "field 'tvContentTopic'");
    view = (View) finder.findRequiredView(source, R.id.gv_image_topic, "field 'gvImageTopic'");
    target.gvImageTopic = (NoScrollGridView) finder.castView(view, R.id.gv_image_topic, "field 'gvImageTopic'");
    view = (View) finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = (TextView) finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = (TextView) finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
  }

  @Override
  public void unbind(T target) {
    // Releases every reference set in bind so the holder no longer keeps the row's views.
    target.civHeadImg = null;
    target.tvNameTopic = null;
    target.tvDateTopic = null;
    target.tvDeleteTopic = null;
    target.tvContentTopic = null;
    target.gvImageTopic = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
  }
}
