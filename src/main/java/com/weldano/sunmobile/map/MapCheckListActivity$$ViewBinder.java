/*
 * Attaches MapCheckListActivity's card pager and its pull-to-refresh frame from the inflated
 * layout. Each id is found with findRequiredView, which fails and names the quoted field if the
 * view is absent, and is then cast to the field's type. unbind clears both references.
 */
package com.weldano.sunmobile.map;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;
import com.weldano.sunmobile.utils.widget.yviewpager.YViewPager;

public class MapCheckListActivity$$ViewBinder<T extends com.weldano.sunmobile.map.MapCheckListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (YViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (View) finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'includeLoadmorePtr'");
    target.includeLoadmorePtr = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'includeLoadmorePtr'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.includeLoadmorePtr = null;
  }
}
