/*
 * Finds the five views of the goods comment screen by id (goods name, rating bar, comment text
 * box, anonymity check box and submit button), casts each to the type of its field and stores it
 * in the activity. unbind sets the same five fields back to null.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * Binds the views of the goods comment layout into the activity's fields.
 */
public class MallGoodsCommentActivity$$ViewBinder<T extends MallGoodsCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if the id is absent from the layout, and each cast fails if the view
        // has another type; both messages name the field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
        view = finder.findRequiredView(source, R.id.rb_comment_level, "field 'mRbCommentLevel'");
        target.mRbCommentLevel = (RatingBar) finder.castView(view, R.id.rb_comment_level, "field 'mRbCommentLevel'");
        view = finder.findRequiredView(source, R.id.et_comment_content, "field 'mEtCommentContent'");
        target.mEtCommentContent = (EditText) finder.castView(view, R.id.et_comment_content, "field 'mEtCommentContent'");
        view = finder.findRequiredView(source, R.id.cb_comment_anonymity, "field 'mCbCommentAnonymity'");
        target.mCbCommentAnonymity = (CheckBox) finder.castView(view, R.id.cb_comment_anonymity, "field 'mCbCommentAnonymity'");
        view = finder.findRequiredView(source, R.id.tv_comment_submit, "field 'mTvCommentSubmit'");
        target.mTvCommentSubmit = (TextView) finder.castView(view, R.id.tv_comment_submit, "field 'mTvCommentSubmit'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity holds no references to the layout's views, so they must not be
        // touched until bind runs again.
        target.mTvGoodsName = null;
        target.mRbCommentLevel = null;
        target.mEtCommentContent = null;
        target.mCbCommentAnonymity = null;
        target.mTvCommentSubmit = null;
    }
}
