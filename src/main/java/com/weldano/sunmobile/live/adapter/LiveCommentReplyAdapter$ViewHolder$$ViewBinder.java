/*
 * Fills the four view fields of a LiveCommentReplyAdapter.ViewHolder from a row view and clears
 * them again. ButterKnife.bind in that holder's constructor reaches this binder.
 */
package com.weldano.sunmobile.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LiveCommentReplyAdapter$ViewHolder$$ViewBinder<T extends LiveCommentReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so findRequiredView fails when the layout lacks it. The view is then cast
   * to the field's declared type, and the quoted field name only feeds the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'rlReply'");
    target.rlReply = finder.castView(view, R.id.ll_reply, "field 'rlReply'");
    view = finder.findRequiredView(source, R.id.tv_date_reply, "field 'tvDateReply'");
    target.tvDateReply = finder.castView(view, R.id.tv_date_reply, "field 'tvDateReply'");
    view = finder.findRequiredView(source, R.id.iv_delete_reply, "field 'ivDeleteReply'");
    target.ivDeleteReply = finder.castView(view, R.id.iv_delete_reply, "field 'ivDeleteReply'");
  }

  /**
   * Nulls every field bound above so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvReplyContent = null;
    target.rlReply = null;
    target.tvDateReply = null;
    target.ivDeleteReply = null;
  }
}
