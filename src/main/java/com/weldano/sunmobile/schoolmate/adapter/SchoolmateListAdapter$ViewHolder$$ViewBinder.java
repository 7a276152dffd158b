/*
 * Looks up each view of a schoolmate feed row by resource id and stores it in the matching field
 * of SchoolmateListAdapter.ViewHolder, and clears those fields again. ButterKnife.bind, called
 * from the holder's constructor, uses bind. The ButterKnife runtime uses unbind to release the
 * views.
 */
package com.weldano.sunmobile.schoolmate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;
import com.weldano.sunmobile.utils.widget.NoScrollListView;

/**
 * The type bound on T lets this binder write the holder's package-private fields directly, so it
 * has to stay in the holder's package.
 */
public class SchoolmateListAdapter$ViewHolder$$ViewBinder<T extends SchoolmateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the same lookup-then-cast pair for every bound view, in the order the fields are
     * declared here. The quoted description is what ButterKnife puts into its exception when an id
     * is absent from the row layout or the view has the wrong type, so a layout change that drops
     * one of these ids fails at bind time rather than later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // source is the row's root view passed in by the holder, so every lookup searches only
        // inside that row.
        view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
        target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
        view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
        target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
        view = finder.findRequiredView(source, R.id.tv_share_type, "field 'tvShareType'");
        target.tvShareType = finder.castView(view, R.id.tv_share_type, "field 'tvShareType'");
        view = finder.findRequiredView(source, R.id.tv_share_content, "field 'tvShareContent'");
        target.tvShareContent = finder.castView(view, R.id.tv_share_content, "field 'tvShareContent'");
        view = finder.findRequiredView(source, R.id.ll_share_content, "field 'llShareContent'");
        target.llShareContent = finder.castView(view, R.id.ll_share_content, "field 'llShareContent'");
        view = finder.findRequiredView(source, R.id.iv_share_content_img, "field 'ivShareContentImg'");
        target.ivShareContentImg = finder.castView(view, R.id.iv_share_content_img, "field 'ivShareContentImg'");
        view = finder.findRequiredView(source, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
        target.tvShareContentTitle = finder.castView(view, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
        view = finder.findRequiredView(source, R.id.nsgd_share_img, "field 'nsgdShareImg'");
        target.nsgdShareImg = finder.castView(view, R.id.nsgd_share_img, "field 'nsgdShareImg'");
        view = finder.findRequiredView(source, R.id.tv_date_report, "field 'tvDateReport'");
        target.tvDateReport = finder.castView(view, R.id.tv_date_report, "field 'tvDateReport'");
        view = finder.findRequiredView(source, R.id.tv_source_type, "field 'tvSourceType'");
        target.tvSourceType = finder.castView(view, R.id.tv_source_type, "field 'tvSourceType'");
        view = finder.findRequiredView(source, R.id.iv_share_delete, "field 'ivShareDelete'");
        target.ivShareDelete = finder.castView(view, R.id.iv_share_delete, "field 'ivShareDelete'");
        view = finder.findRequiredView(source, R.id.rl_comment_schoolmate, "field 'rlCommentSchoolmate'");
        target.rlCommentSchoolmate = finder.castView(view, R.id.rl_comment_schoolmate, "field 'rlCommentSchoolmate'");
        view = finder.findRequiredView(source, R.id.iv_praise_schoolmate, "field 'ivPraiseSchoolmate'");
        target.ivPraiseSchoolmate = finder.castView(view, R.id.iv_praise_schoolmate, "field 'ivPraiseSchoolmate'");
        view = finder.findRequiredView(source, R.id.tv_praise_name, "field 'tvPraiseName'");
        target.tvPraiseName = finder.castView(view, R.id.tv_praise_name, "field 'tvPraiseName'");
        view = finder.findRequiredView(source, R.id.v_line_comment, "field 'vLineComment'");
        // No cast here, because the divider field is declared as a plain View.
        target.vLineComment = view;
        view = finder.findRequiredView(source, R.id.lv_reply_comment, "field 'lvReplyComment'");
        target.lvReplyComment = finder.castView(view, R.id.lv_reply_comment, "field 'lvReplyComment'");
        view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
        target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
        view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
        target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
    }

    /**
     * Nulls every field set in bind, so the holder stops referencing the row's views. Any field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.civHeadImg = null;
        target.tvUserNickname = null;
        target.tvShareType = null;
        target.tvShareContent = null;
        target.llShareContent = null;
        target.ivShareContentImg = null;
        target.tvShareContentTitle = null;
        target.nsgdShareImg = null;
        target.tvDateReport = null;
        target.tvSourceType = null;
        target.ivShareDelete = null;
        target.rlCommentSchoolmate = null;
        target.ivPraiseSchoolmate = null;
        target.tvPraiseName = null;
        target.vLineComment = null;
        target.lvReplyComment = null;
        target.tvPraiseInclude = null;
        target.tvCommentInclude = null;
    }
}
