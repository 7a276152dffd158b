/*
 * Fills the gift screen's tab strip and view pager fields from an inflated layout and clears them
 * on unbind. Each view is looked up by id as required, so a missing or mistyped view raises an
 * error naming the field, then cast to the field's type.
 */
package com.weldano.sunmobile.mall;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class MallGiftActivity$$ViewBinder<T extends MallGiftActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
        target.pagerTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
        view = finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
        target.vpContext = (ViewPager) finder.castView(view, R.id.vp_context, "field 'vpContext'");
    }

    @Override
    public void unbind(T target) {
        target.pagerTabs = null;
        target.vpContext = null;
    }
}
