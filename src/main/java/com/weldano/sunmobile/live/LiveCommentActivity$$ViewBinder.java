/*
 * Fills LiveCommentActivity's three @Bind fields from the views with matching ids, after the
 * superclass binding has filled the fields it owns. Each lookup is required, so a missing view
 * fails binding with the field name in the message. unbind first lets the superclass clear its own
 * fields, then nulls these three so the activity no longer holds the views.
 */
package com.weldano.sunmobile.live;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

public class LiveCommentActivity$$ViewBinder<T extends LiveCommentActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
    target.mEtContentReply = finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
    view = finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    target.mTvPublishReply = finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlContent = null;
    target.mEtContentReply = null;
    target.mTvPublishReply = null;
  }
}
