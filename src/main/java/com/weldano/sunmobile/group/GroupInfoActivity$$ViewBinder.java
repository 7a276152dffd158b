/*
 * Fills the view fields of a GroupInfoActivity from its inflated layout and clears them again.
 * bind looks up each of sixteen resource ids in the source, casts the found view to the field's
 * declared type and assigns it. unbind sets the same sixteen fields back to null. The field list
 * here must stay in step with the @Bind annotations on the activity, because each assignment
 * writes a field of that class by name.
 */
package com.weldano.sunmobile.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * Generic over T, so the same binder also accepts subclasses of GroupInfoActivity.
 */
public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch holder for each lookup before it is cast into its field.
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from the source.
        // A layout missing any of these ids therefore stops binding here rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.civ_head_group, "field 'mCivHeadGroup'");
        // castView converts to the field's type, which is ImageView, LinearLayout or TextView. The
        // same description string is passed, so a type mismatch also names the field.
        target.mCivHeadGroup = finder.castView(view, R.id.civ_head_group, "field 'mCivHeadGroup'");
        view = finder.findRequiredView(source, R.id.ll_name_group, "field 'mLlNameGroup'");
        target.mLlNameGroup = finder.castView(view, R.id.ll_name_group, "field 'mLlNameGroup'");
        view = finder.findRequiredView(source, R.id.ll_degree_group, "field 'mLlDegreeGroup'");
        target.mLlDegreeGroup = finder.castView(view, R.id.ll_degree_group, "field 'mLlDegreeGroup'");
        view = finder.findRequiredView(source, R.id.tv_degree_group, "field 'mTvDegreeGroup'");
        target.mTvDegreeGroup = finder.castView(view, R.id.tv_degree_group, "field 'mTvDegreeGroup'");
        view = finder.findRequiredView(source, R.id.ll_intro_group, "field 'mLlIntroGroup'");
        target.mLlIntroGroup = finder.castView(view, R.id.ll_intro_group, "field 'mLlIntroGroup'");
        view = finder.findRequiredView(source, R.id.tv_name_group, "field 'mTvNameGroup'");
        target.mTvNameGroup = finder.castView(view, R.id.tv_name_group, "field 'mTvNameGroup'");
        view = finder.findRequiredView(source, R.id.tv_intro_group, "field 'mTvIntroGroup'");
        target.mTvIntroGroup = finder.castView(view, R.id.tv_intro_group, "field 'mTvIntroGroup'");
        view = finder.findRequiredView(source, R.id.ll_member_group, "field 'mLlMemberGroup'");
        target.mLlMemberGroup = finder.castView(view, R.id.ll_member_group, "field 'mLlMemberGroup'");
        view = finder.findRequiredView(source, R.id.tv_number_group, "field 'mTvNumberGroup'");
        target.mTvNumberGroup = finder.castView(view, R.id.tv_number_group, "field 'mTvNumberGroup'");
        view = finder.findRequiredView(source, R.id.ll_member_head, "field 'mLlMemberHead'");
        target.mLlMemberHead = finder.castView(view, R.id.ll_member_head, "field 'mLlMemberHead'");
        view = finder.findRequiredView(source, R.id.iv_head_next, "field 'mIvHeadNext'");
        target.mIvHeadNext = finder.castView(view, R.id.iv_head_next, "field 'mIvHeadNext'");
        view = finder.findRequiredView(source, R.id.iv_name_next, "field 'mIvNameNext'");
        target.mIvNameNext = finder.castView(view, R.id.iv_name_next, "field 'mIvNameNext'");
        view = finder.findRequiredView(source, R.id.iv_degree_next, "field 'mIvDegreeNext'");
        target.mIvDegreeNext = finder.castView(view, R.id.iv_degree_next, "field 'mIvDegreeNext'");
        view = finder.findRequiredView(source, R.id.iv_intro_next, "field 'mIvIntroNext'");
        target.mIvIntroNext = finder.castView(view, R.id.iv_intro_next, "field 'mIvIntroNext'");
        view = finder.findRequiredView(source, R.id.iv_member_next, "field 'mIvMemberNext'");
        target.mIvMemberNext = finder.castView(view, R.id.iv_member_next, "field 'mIvMemberNext'");
        view = finder.findRequiredView(source, R.id.tv_apply_group, "field 'mTvApplyGroup'");
        target.mTvApplyGroup = finder.castView(view, R.id.tv_apply_group, "field 'mTvApplyGroup'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference bound above, so the activity holds none of them after
        // unbinding. The sixteen nulls match the sixteen assignments in bind one for one.
        target.mCivHeadGroup = null;
        target.mLlNameGroup = null;
        target.mLlDegreeGroup = null;
        target.mTvDegreeGroup = null;
        target.mLlIntroGroup = null;
        target.mTvNameGroup = null;
        target.mTvIntroGroup = null;
        target.mLlMemberGroup = null;
        target.mTvNumberGroup = null;
        target.mLlMemberHead = null;
        target.mIvHeadNext = null;
        target.mIvNameNext = null;
        target.mIvDegreeNext = null;
        target.mIvIntroNext = null;
        target.mIvMemberNext = null;
        target.mTvApplyGroup = null;
    }
}
