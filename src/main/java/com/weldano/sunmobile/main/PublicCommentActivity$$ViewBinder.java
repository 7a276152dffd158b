/*
 * Binds the comment screen's views into the activity's fields, after the base binder has bound its
 * own. bind looks up each view by resource id in the given source, casts it to the field's type
 * and stores it. unbind calls the base first and then sets the same nine fields to null, so the
 * activity stops holding those views.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

public class PublicCommentActivity$$ViewBinder<T extends com.weldano.sunmobile.main.PublicCommentActivity>
        extends BaseActivityWithTopList$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the base activity's views first, and the fields below are added on
        // top of them.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so
        // every view below must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
        view = (View) finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
        target.mEtContentReply = finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
        view = (View) finder.findRequiredView(source, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
        target.mIvInputEMoJi = finder.castView(view, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
        view = (View) finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
        target.mTvPublishReply = finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
        view = (View) finder.findRequiredView(source, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
        target.mRlEMoJiIcon = finder.castView(view, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
        view = (View) finder.findRequiredView(source, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
        target.mEMoJiIconContainer = finder.castView(view, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
        view = (View) finder.findRequiredView(source, R.id.ll_comment_root, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.ll_comment_root, "field 'mLinearLayout'");
        // These two fields are declared as plain View, so the found view is stored without going
        // through castView.
        view = (View) finder.findRequiredView(source, R.id.ll_empty_comment, "field 'mEmptyViewLayout'");
        target.mEmptyViewLayout = view;
        view = (View) finder.findRequiredView(source, R.id.ll_content_comment, "field 'mContentViewLayout'");
        target.mContentViewLayout = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing follows the same order as bind: the base fields are cleared first, then this
        // screen's fields.
        super.unbind(target);

        target.rlContent = null;
        target.mEtContentReply = null;
        target.mIvInputEMoJi = null;
        target.mTvPublishReply = null;
        target.mRlEMoJiIcon = null;
        target.mEMoJiIconContainer = null;
        target.mLinearLayout = null;
        target.mEmptyViewLayout = null;
        target.mContentViewLayout = null;
    }
}
