/*
 * Binds the home header holder's twenty views from the inflated main_home_head layout: the banner
 * carousel, eight shortcut buttons, the notice ticker with its icons and more-links, and
 * containers that HomeFragment refills with course and live rows. Every lookup is required, so
 * each id must be present in the header layout even when the live section is hidden. unbind sets
 * all twenty fields back to null.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class HomeFragment$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.main.HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The banner's height is set later from its measured width by a layout listener in
    // HomeFragment.initHeadView.
    view = finder.findRequiredView(source, R.id.home_bl_banner, "field 'homeBlBanner'");
    target.homeBlBanner = finder.castView(view, R.id.home_bl_banner, "field 'homeBlBanner'");
    // The eight shortcut buttons, from here to homeBtClassbrand, get icons in initHeadView, and
    // onWidgetClick dispatches their clicks by id.
    view = finder.findRequiredView(source, R.id.home_bt_class, "field 'homeBtClass'");
    target.homeBtClass = finder.castView(view, R.id.home_bt_class, "field 'homeBtClass'");
    view = finder.findRequiredView(source, R.id.home_bt_training, "field 'homeBtTraining'");
    target.homeBtTraining = finder.castView(view, R.id.home_bt_training, "field 'homeBtTraining'");
    view = finder.findRequiredView(source, R.id.home_bt_group, "field 'homeBtGroup'");
    target.homeBtGroup = finder.castView(view, R.id.home_bt_group, "field 'homeBtGroup'");
    view = finder.findRequiredView(source, R.id.home_bt_mall, "field 'homeBtMall'");
    target.homeBtMall = finder.castView(view, R.id.home_bt_mall, "field 'homeBtMall'");
    view = finder.findRequiredView(source, R.id.home_bt_live, "field 'homeBtLive'");
    target.homeBtLive = finder.castView(view, R.id.home_bt_live, "field 'homeBtLive'");
    view = finder.findRequiredView(source, R.id.home_bt_studymap, "field 'homeBtStudymap'");
    target.homeBtStudymap = finder.castView(view, R.id.home_bt_studymap, "field 'homeBtStudymap'");
    view = finder.findRequiredView(source, R.id.home_bt_ask, "field 'homeBtAsk'");
    target.homeBtAsk = finder.castView(view, R.id.home_bt_ask, "field 'homeBtAsk'");
    view = finder.findRequiredView(source, R.id.home_bt_classbrand, "field 'homeBtClassbrand'");
    target.homeBtClassbrand = finder.castView(view, R.id.home_bt_classbrand, "field 'homeBtClassbrand'");
    // homeIvNewinfo and homeIvRednew are bound here, but HomeFragment reads neither.
    view = finder.findRequiredView(source, R.id.home_iv_newinfo, "field 'homeIvNewinfo'");
    target.homeIvNewinfo = finder.castView(view, R.id.home_iv_newinfo, "field 'homeIvNewinfo'");
    view = finder.findRequiredView(source, R.id.home_iv_rednew, "field 'homeIvRednew'");
    target.homeIvRednew = finder.castView(view, R.id.home_iv_rednew, "field 'homeIvRednew'");
    // homeAtvInfo is the rotating notice line. onWidgetClick maps its current index to an entry of
    // the announcement list.
    view = finder.findRequiredView(source, R.id.home_atv_info, "field 'homeAtvInfo'");
    target.homeAtvInfo = finder.castView(view, R.id.home_atv_info, "field 'homeAtvInfo'");
    view = finder.findRequiredView(source, R.id.home_iv_more, "field 'homeIvMore'");
    target.homeIvMore = finder.castView(view, R.id.home_iv_more, "field 'homeIvMore'");
    view = finder.findRequiredView(source, R.id.home_tv_new_more, "field 'homeTvNewMore'");
    target.homeTvNewMore = finder.castView(view, R.id.home_tv_new_more, "field 'homeTvNewMore'");
    // homeLlNewCourse and homeLlHotCourse are emptied and refilled with up to two course rows on
    // each successful home request.
    view = finder.findRequiredView(source, R.id.home_ll_new_course, "field 'homeLlNewCourse'");
    target.homeLlNewCourse = finder.castView(view, R.id.home_ll_new_course, "field 'homeLlNewCourse'");
    view = finder.findRequiredView(source, R.id.home_tv_hot_more, "field 'homeTvHotMore'");
    target.homeTvHotMore = finder.castView(view, R.id.home_tv_hot_more, "field 'homeTvHotMore'");
    view = finder.findRequiredView(source, R.id.home_ll_hot_course, "field 'homeLlHotCourse'");
    target.homeLlHotCourse = finder.castView(view, R.id.home_ll_hot_course, "field 'homeLlHotCourse'");
    // homeLlLive and homeLlLiveback only change when the live request returns a non-empty list.
    view = finder.findRequiredView(source, R.id.home_ll_live, "field 'homeLlLive'");
    target.homeLlLive = finder.castView(view, R.id.home_ll_live, "field 'homeLlLive'");
    view = finder.findRequiredView(source, R.id.home_ll_liveback, "field 'homeLlLiveback'");
    target.homeLlLiveback = finder.castView(view, R.id.home_ll_liveback, "field 'homeLlLiveback'");
    // homeLlLivemain wraps the live area and is hidden when AppConstants.needLive is false.
    view = finder.findRequiredView(source, R.id.home_ll_livemain, "field 'homeLlLivemain'");
    target.homeLlLivemain = finder.castView(view, R.id.home_ll_livemain, "field 'homeLlLivemain'");
  }

  @Override public void unbind(T target) {
    // Clears the same twenty fields; nothing else in the holder is touched.
    target.homeBlBanner = null;
    target.homeBtClass = null;
    target.homeBtTraining = null;
    target.homeBtGroup = null;
    target.homeBtMall = null;
    target.homeBtLive = null;
    target.homeBtStudymap = null;
    target.homeBtAsk = null;
    target.homeBtClassbrand = null;
    target.homeIvNewinfo = null;
    target.homeIvRednew = null;
    target.homeAtvInfo = null;
    target.homeIvMore = null;
    target.homeTvNewMore = null;
    target.homeLlNewCourse = null;
    target.homeTvHotMore = null;
    target.homeLlHotCourse = null;
    target.homeLlLive = null;
    target.homeLlLiveback = null;
    target.homeLlLivemain = null;
  }
}
