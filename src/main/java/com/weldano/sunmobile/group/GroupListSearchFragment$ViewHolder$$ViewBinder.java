/*
 * Binds the four popup-menu fields of GroupListSearchFragment.ViewHolder to the views with the
 * matching ids in the source, and clears them in unbind. Three of the views are cast to TextView.
 * The divider is kept as a plain View.
 */
package com.weldano.sunmobile.group;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GroupListSearchFragment$ViewHolder$$ViewBinder<T extends com.weldano.sunmobile.group.GroupListSearchFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_popup_create, "field 'tvPopupCreate'");
    target.tvPopupCreate = (TextView) finder.castView(view, R.id.tv_popup_create, "field 'tvPopupCreate'");
    view = finder.findRequiredView(source, R.id.tv_popup_discover, "field 'tvPopupDiscover'");
    target.tvPopupDiscover = (TextView) finder.castView(view, R.id.tv_popup_discover, "field 'tvPopupDiscover'");
    view = finder.findRequiredView(source, R.id.v_popup_line, "field 'vPopupLine'");
    // The field is declared as View, so the found view is stored directly without a castView step.
    target.vPopupLine = view;
    view = finder.findRequiredView(source, R.id.tv_popup_shenpi, "field 'tvPopupShenpi'");
    target.tvPopupShenpi = (TextView) finder.castView(view, R.id.tv_popup_shenpi, "field 'tvPopupShenpi'");
  }

  @Override
  public void unbind(T target) {
    target.tvPopupCreate = null;
    target.tvPopupDiscover = null;
    target.vPopupLine = null;
    target.tvPopupShenpi = null;
  }
}
