/*
 * Binds the reviewer name, date and content text views of a comment row into
 * MallCommentAdapter.ViewHolder. The holder's constructor calls ButterKnife.bind with the row view
 * as source, and unbind nulls the same three fields.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallCommentAdapter$ViewHolder$$ViewBinder<T extends MallCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so the mall_adp_comment layout must contain all three ids. castView
   * also checks that each view matches its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentName = finder.castView(view, R.id.tv_comment_name, "field 'tvCommentName'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'");
    target.tvCommentDate = finder.castView(view, R.id.tv_comment_date, "field 'tvCommentDate'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
  }

  @Override public void unbind(T target) {
    target.tvCommentName = null;
    target.tvCommentDate = null;
    target.tvCommentContent = null;
  }
}
