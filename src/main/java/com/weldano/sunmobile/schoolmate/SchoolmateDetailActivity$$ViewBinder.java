/*
 * Copies views from an inflated layout into fields of the detail activity and clears them again.
 * bind first lets the parent binder fill the inherited fields, then looks up ten views by layout
 * id, casting each one whose field type is narrower than View. unbind calls the parent and then
 * sets the same ten fields to null, so the two calls pair up on one target.
 */
package com.weldano.sunmobile.schoolmate;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

public class SchoolmateDetailActivity$$ViewBinder<T extends com.weldano.sunmobile.schoolmate.SchoolmateDetailActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound first, so the parent's views are set before this class's own
    // lookups run.
    super.bind(finder, target, source);

    View view;
    // A required lookup fails, naming the quoted field in its message, when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'mLlReply'");
    target.mLlReply = finder.castView(view, R.id.ll_reply, "field 'mLlReply'");
    view = finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
    target.mEtContentReply = finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
    view = finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    target.mTvPublishReply = finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    view = finder.findRequiredView(source, R.id.v_line_reply, "field 'mVLineReply'");
    // No cast is needed because the field is declared as plain View; the same holds for the two
    // comment layout fields below.
    target.mVLineReply = view;
    view = finder.findRequiredView(source, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
    target.mRlEMoJiIcon = finder.castView(view, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
    view = finder.findRequiredView(source, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
    target.mEMoJiIconContainer = finder.castView(view, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
    view = finder.findRequiredView(source, R.id.ll_comment_root, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_comment_root, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty_comment, "field 'mEmptyViewLayout'");
    target.mEmptyViewLayout = view;
    view = finder.findRequiredView(source, R.id.ll_content_comment, "field 'mContentViewLayout'");
    target.mContentViewLayout = view;
    view = finder.findRequiredView(source, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
    target.mIvInputEMoJi = finder.castView(view, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mLlReply = null;
    target.mEtContentReply = null;
    target.mTvPublishReply = null;
    target.mVLineReply = null;
    target.mRlEMoJiIcon = null;
    target.mEMoJiIconContainer = null;
    target.mLinearLayout = null;
    target.mEmptyViewLayout = null;
    target.mContentViewLayout = null;
    target.mIvInputEMoJi = null;
  }
}
