/*
 * Fills a LiveViewHolder's eleven fields from one inflated live row. The row has two cards; the
 * first card's views have no suffix and the second card's views end in 2, plus a root container.
 * getLiveNewView and getLivebackView in HomeFragment both use this holder, so the ids must exist
 * in main_item_live_home.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class HomeFragment$LiveViewHolder$$ViewBinder<T extends com.weldano.sunmobile.main.HomeFragment.LiveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id or a wrong view type fails the whole bind with an
    // error naming the quoted field.
    view = finder.findRequiredView(source, R.id.tv_mainItem1_title, "field 'tvMainItem1Title'");
    target.tvMainItem1Title = finder.castView(view, R.id.tv_mainItem1_title, "field 'tvMainItem1Title'");
    view = finder.findRequiredView(source, R.id.img_mainItem1_bg, "field 'imgMainItem1Bg'");
    target.imgMainItem1Bg = finder.castView(view, R.id.img_mainItem1_bg, "field 'imgMainItem1Bg'");
    // Despite the ZanNum name, HomeFragment writes the teacher's name into this view and puts the
    // view or participant count in the ViewNum view.
    view = finder.findRequiredView(source, R.id.tv_mainItem1_zanNum, "field 'tvMainItem1ZanNum'");
    target.tvMainItem1ZanNum = finder.castView(view, R.id.tv_mainItem1_zanNum, "field 'tvMainItem1ZanNum'");
    view = finder.findRequiredView(source, R.id.tv_mainItem1_viewNum, "field 'tvMainItem1ViewNum'");
    target.tvMainItem1ViewNum = finder.castView(view, R.id.tv_mainItem1_viewNum, "field 'tvMainItem1ViewNum'");
    // rlLive1 is the clickable container of card 1. HomeFragment makes it visible and gives it the
    // click listener.
    view = finder.findRequiredView(source, R.id.rl_live1, "field 'rlLive1'");
    target.rlLive1 = finder.castView(view, R.id.rl_live1, "field 'rlLive1'");
    view = finder.findRequiredView(source, R.id.tv_mainItem1_title2, "field 'tvMainItem1Title2'");
    target.tvMainItem1Title2 = finder.castView(view, R.id.tv_mainItem1_title2, "field 'tvMainItem1Title2'");
    view = finder.findRequiredView(source, R.id.img_mainItem1_bg2, "field 'imgMainItem1Bg2'");
    target.imgMainItem1Bg2 = finder.castView(view, R.id.img_mainItem1_bg2, "field 'imgMainItem1Bg2'");
    view = finder.findRequiredView(source, R.id.tv_mainItem1_zanNum2, "field 'tvMainItem1ZanNum2'");
    target.tvMainItem1ZanNum2 = finder.castView(view, R.id.tv_mainItem1_zanNum2, "field 'tvMainItem1ZanNum2'");
    view = finder.findRequiredView(source, R.id.tv_mainItem1_viewNum2, "field 'tvMainItem1ViewNum2'");
    target.tvMainItem1ViewNum2 = finder.castView(view, R.id.tv_mainItem1_viewNum2, "field 'tvMainItem1ViewNum2'");
    view = finder.findRequiredView(source, R.id.rl_live2, "field 'rlLive2'");
    target.rlLive2 = finder.castView(view, R.id.rl_live2, "field 'rlLive2'");
    // The field tvLiveRoot is typed as a LinearLayout in the holder, so castView fails if this id
    // points to another kind of view.
    view = finder.findRequiredView(source, R.id.tv_live_root, "field 'tvLiveRoot'");
    target.tvLiveRoot = finder.castView(view, R.id.tv_live_root, "field 'tvLiveRoot'");
  }

  @Override public void unbind(T target) {
    // Sets every field bound above to null, one to one.
    target.tvMainItem1Title = null;
    target.imgMainItem1Bg = null;
    target.tvMainItem1ZanNum = null;
    target.tvMainItem1ViewNum = null;
    target.rlLive1 = null;
    target.tvMainItem1Title2 = null;
    target.imgMainItem1Bg2 = null;
    target.tvMainItem1ZanNum2 = null;
    target.tvMainItem1ViewNum2 = null;
    target.rlLive2 = null;
    target.tvLiveRoot = null;
  }
}
