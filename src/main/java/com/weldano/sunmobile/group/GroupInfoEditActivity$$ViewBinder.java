/*
 * Binds GroupInfoEditActivity's views. bind looks up each required view in the source by resource
 * id, casts it to its field's type and stores it on the target. unbind clears the same six fields.
 * The two methods must stay in step: any field assigned in bind should also be nulled in unbind.
 */
package com.weldano.sunmobile.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GroupInfoEditActivity$$ViewBinder<T extends GroupInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent from the layout.
    // The quoted field name labels that failure.
    view = (View) finder.findRequiredView(source, R.id.civ_head_group, "field 'mCivHeadGroup'");
    target.mCivHeadGroup = (ImageView) finder.castView(view, R.id.civ_head_group, "field 'mCivHeadGroup'");
    view = (View) finder.findRequiredView(source, R.id.ll_name_group, "field 'mLlNameGroup'");
    target.mLlNameGroup = (LinearLayout) finder.castView(view, R.id.ll_name_group, "field 'mLlNameGroup'");
    view = (View) finder.findRequiredView(source, R.id.ll_intro_group, "field 'mLlIntroGroup'");
    target.mLlIntroGroup = (LinearLayout) finder.castView(view, R.id.ll_intro_group, "field 'mLlIntroGroup'");
    view = (View) finder.findRequiredView(source, R.id.tv_next_group, "field 'mTvNextGroup'");
    target.mTvNextGroup = (TextView) finder.castView(view, R.id.tv_next_group, "field 'mTvNextGroup'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_group, "field 'mTvNameGroup'");
    target.mTvNameGroup = (TextView) finder.castView(view, R.id.tv_name_group, "field 'mTvNameGroup'");
    view = (View) finder.findRequiredView(source, R.id.tv_intro_group, "field 'mTvIntroGroup'");
    target.mTvIntroGroup = (TextView) finder.castView(view, R.id.tv_intro_group, "field 'mTvIntroGroup'");
  }

  /**
   * Nulling every bound field means the target keeps no references to the views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mCivHeadGroup = null;
    target.mLlNameGroup = null;
    target.mLlIntroGroup = null;
    target.mTvNextGroup = null;
    target.mTvNameGroup = null;
    target.mTvIntroGroup = null;
  }
}
