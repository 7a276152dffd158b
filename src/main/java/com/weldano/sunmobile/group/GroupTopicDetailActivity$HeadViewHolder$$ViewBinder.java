/*
 * Fills the header holder's fields with the views of the topic header row, found by id in the view
 * the holder was built for: the author row, the counters and the image grid. unbind sets the same
 * fields back to null.
 */
package com.weldano.sunmobile.group;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GroupTopicDetailActivity$HeadViewHolder$$ViewBinder<T extends GroupTopicDetailActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup is required, so a header layout missing any of these ids makes binding fail
    // rather than leave a field null; castView checks that the view fits the field's type, and the
    // quoted text only labels the field in the error.
    view = finder.findRequiredView(source, R.id.rl_topic_head, "field 'rlTopicHead'");
    target.rlTopicHead = finder.castView(view, R.id.rl_topic_head, "field 'rlTopicHead'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_topic, "field 'tvNameTopic'");
    target.tvNameTopic = finder.castView(view, R.id.tv_name_topic, "field 'tvNameTopic'");
    view = finder.findRequiredView(source, R.id.tv_date_topic, "field 'tvDateTopic'");
    target.tvDateTopic = finder.castView(view, R.id.tv_date_topic, "field 'tvDateTopic'");
    view = finder.findRequiredView(source, R.id.iv_delete_topic, "field 'ivDeleteTopic'");
    target.ivDeleteTopic = finder.castView(view, R.id.iv_delete_topic, "field 'ivDeleteTopic'");
    view = finder.findRequiredView(source, R.id.tv_content_topic, "field 'tvContentTopic'");
    target.tvContentTopic = finder.castView(view, R.id.tv_content_topic, "field 'tvContentTopic'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
    view = finder.findRequiredView(source, R.id.gv_image_topic, "field 'gvImageTopic'");
    target.gvImageTopic = finder.castView(view, R.id.gv_image_topic, "field 'gvImageTopic'");
  }

  @Override public void unbind(T target) {
    // There is no superclass binder here, so unbind only clears the holder's own fields.
    target.rlTopicHead = null;
    target.civHeadImg = null;
    target.tvNameTopic = null;
    target.tvDateTopic = null;
    target.ivDeleteTopic = null;
    target.tvContentTopic = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
    target.gvImageTopic = null;
  }
}
