/*
 * Links each view field of PublicCommentAdapter.ViewHolder to a view in a comment row. bind looks
 * up every id in source through the Finder and casts the view to the field's type. unbind sets the
 * same eleven fields back to null. A new holder field needs matching lines in both methods.
 */
package com.weldano.sunmobile.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollListView;

public class PublicCommentAdapter$ViewHolder$$ViewBinder<T extends PublicCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the text names the field in the
    // error message.
    view = finder.findRequiredView(source, R.id.ll_item_comment, "field 'llItemComment'");
    // castView checks the view's type against the field's type and uses the same field text if
    // they do not match.
    target.llItemComment = (RelativeLayout) finder.castView(view, R.id.ll_item_comment, "field 'llItemComment'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = (TextView) finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = (TextView) finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_comment, "field 'tvNameComment'");
    target.tvNameComment = (TextView) finder.castView(view, R.id.tv_name_comment, "field 'tvNameComment'");
    view = finder.findRequiredView(source, R.id.tv_date_comment, "field 'tvDateComment'");
    target.tvDateComment = (TextView) finder.castView(view, R.id.tv_date_comment, "field 'tvDateComment'");
    view = finder.findRequiredView(source, R.id.iv_delete_comment, "field 'ivDeleteComment'");
    target.ivDeleteComment = (ImageView) finder.castView(view, R.id.iv_delete_comment, "field 'ivDeleteComment'");
    view = finder.findRequiredView(source, R.id.tv_content_comment, "field 'tvContentComment'");
    target.tvContentComment = (TextView) finder.castView(view, R.id.tv_content_comment, "field 'tvContentComment'");
    view = finder.findRequiredView(source, R.id.v_line_comment, "field 'vLineComment'");
    // Stored as a plain View, so no cast is needed.
    target.vLineComment = view;
    view = finder.findRequiredView(source, R.id.lv_reply_comment, "field 'lvReplyComment'");
    target.lvReplyComment = (NoScrollListView) finder.castView(view, R.id.lv_reply_comment, "field 'lvReplyComment'");
    view = finder.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore'");
    target.tvSelectMore = (TextView) finder.castView(view, R.id.tv_select_more, "field 'tvSelectMore'");
  }

  @Override
  public void unbind(T target) {
    target.llItemComment = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
    target.civHeadImg = null;
    target.tvNameComment = null;
    target.tvDateComment = null;
    target.ivDeleteComment = null;
    target.tvContentComment = null;
    target.vLineComment = null;
    target.lvReplyComment = null;
    target.tvSelectMore = null;
  }
}
