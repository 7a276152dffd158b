/*
 * Attaches MapCheckListFragment's checkpoint layout and background ImageView from its inflated
 * layout. findRequiredView fails and names the quoted field if an id is missing, and castView
 * checks the type. unbind nulls both fields so the fragment drops its view references.
 */
package com.weldano.sunmobile.map;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CustomRelativeLayout;

public class MapCheckListFragment$$ViewBinder<T extends com.weldano.sunmobile.map.MapCheckListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.customrl, "field 'customrl'");
    target.customrl = (CustomRelativeLayout) finder.castView(view, R.id.customrl, "field 'customrl'");
    view = (View) finder.findRequiredView(source, R.id.check_iv_bg, "field 'checkIvBg'");
    target.checkIvBg = (ImageView) finder.castView(view, R.id.check_iv_bg, "field 'checkIvBg'");
  }

  @Override public void unbind(T target) {
    target.customrl = null;
    target.checkIvBg = null;
  }
}
