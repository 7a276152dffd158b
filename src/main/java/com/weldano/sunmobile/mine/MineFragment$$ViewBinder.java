/*
 * Looks up each of the twelve views that MineFragment binds, by resource id, in the given source
 * and stores it in the matching package-visible field of the fragment. Each view is cast to the
 * type that field declares. unbind sets the same fields back to null. The quoted description names
 * the field in the error that ButterKnife reports when a required view is missing or has the wrong
 * type.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup. Each findRequiredView result is cast and stored
    // before the next id is searched, so the order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.mine_bj_iv, "field 'mIvBackground'");
    target.mIvBackground = finder.castView(view, R.id.mine_bj_iv, "field 'mIvBackground'");
    view = finder.findRequiredView(source, R.id.mine_head_img_civ, "field 'mCivMineHeadImg'");
    target.mCivMineHeadImg = finder.castView(view, R.id.mine_head_img_civ, "field 'mCivMineHeadImg'");
    view = finder.findRequiredView(source, R.id.mine_nickname_sex_tv, "field 'mTvNickSex'");
    target.mTvNickSex = finder.castView(view, R.id.mine_nickname_sex_tv, "field 'mTvNickSex'");
    view = finder.findRequiredView(source, R.id.mine_autograph_tv, "field 'mTvAutograph'");
    target.mTvAutograph = finder.castView(view, R.id.mine_autograph_tv, "field 'mTvAutograph'");
    view = finder.findRequiredView(source, R.id.mine_download_tv, "field 'mTvDownload'");
    target.mTvDownload = finder.castView(view, R.id.mine_download_tv, "field 'mTvDownload'");
    view = finder.findRequiredView(source, R.id.mine_collect_tv, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.mine_collect_tv, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.mine_note_tv, "field 'mTvNote'");
    target.mTvNote = finder.castView(view, R.id.mine_note_tv, "field 'mTvNote'");
    view = finder.findRequiredView(source, R.id.mine_live_tv, "field 'mTvLive'");
    target.mTvLive = finder.castView(view, R.id.mine_live_tv, "field 'mTvLive'");
    view = finder.findRequiredView(source, R.id.mine_ll, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.mine_ll, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_praise_user, "field 'mTvPraiseUser'");
    target.mTvPraiseUser = finder.castView(view, R.id.tv_praise_user, "field 'mTvPraiseUser'");
    view = finder.findRequiredView(source, R.id.mine_nickname_talent_iv, "field 'mineNicknameTalentIv'");
    target.mineNicknameTalentIv = finder.castView(view, R.id.mine_nickname_talent_iv, "field 'mineNicknameTalentIv'");
    view = finder.findRequiredView(source, R.id.mine_nickname_talent_tv, "field 'mineNicknameTalentTv'");
    target.mineNicknameTalentTv = finder.castView(view, R.id.mine_nickname_talent_tv, "field 'mineNicknameTalentTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set. MineFragment.onDestroyView calls ButterKnife.unbind, so the
    // fragment keeps no reference to views of a destroyed layout.
    target.mIvBackground = null;
    target.mCivMineHeadImg = null;
    target.mTvNickSex = null;
    target.mTvAutograph = null;
    target.mTvDownload = null;
    target.mTvCollect = null;
    target.mTvNote = null;
    target.mTvLive = null;
    target.mLinearLayout = null;
    target.mTvPraiseUser = null;
    target.mineNicknameTalentIv = null;
    target.mineNicknameTalentTv = null;
  }
}
