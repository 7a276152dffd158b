/*
 * Copies the four views of one reply row into the adapter's view holder and clears them again.
 * bind finds each view by id under source, using the quoted field name in the error if the view is
 * absent, casts it to the field's type and stores it. The ll_reply view goes into rlReply. unbind
 * nulls the same four fields.
 */
package com.weldano.sunmobile.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class publicReplyAdapter$ViewHolder$$ViewBinder<T extends publicReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.tvReplyContent = null;
    target.rlReply = null;
    target.tvDateReply = null;
    target.ivDeleteReply = null;
  }
}
