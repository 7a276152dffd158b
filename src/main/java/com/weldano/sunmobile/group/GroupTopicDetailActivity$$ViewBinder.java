/*
 * Looks up by id each view that the topic detail screen needs and stores it in the matching field
 * of the target activity, after the base class binder has filled its own fields. unbind clears the
 * same fields, so the activity stops holding the views.
 */
package com.weldano.sunmobile.group;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

public class GroupTopicDetailActivity$$ViewBinder<T extends GroupTopicDetailActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first so the fields declared on the base activity are bound as
    // well; unbind likewise calls its superclass before clearing.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the id is absent from the layout; the quoted field
    // text only names the field in that error.
    view = finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
    target.mEtContentReply = finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
    view = finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    target.mTvPublishReply = finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
    target.mIvInputEMoJi = finder.castView(view, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
    view = finder.findRequiredView(source, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
    target.mRlEMoJiIcon = finder.castView(view, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
    view = finder.findRequiredView(source, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
    target.mEMoJiIconContainer = finder.castView(view, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
    view = finder.findRequiredView(source, R.id.ll_comment_root, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_comment_root, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty_comment, "field 'mEmptyViewLayout'");
    // These two fields are declared as plain View, so the found view is stored without a cast.
    target.mEmptyViewLayout = view;
    view = finder.findRequiredView(source, R.id.ll_content_comment, "field 'mContentViewLayout'");
    target.mContentViewLayout = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each bound field drops the references to the views of the old layout.
    target.mEtContentReply = null;
    target.mTvPublishReply = null;
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
    target.mIvInputEMoJi = null;
    target.mRlEMoJiIcon = null;
    target.mEMoJiIconContainer = null;
    target.mLinearLayout = null;
    target.mEmptyViewLayout = null;
    target.mContentViewLayout = null;
  }
}
