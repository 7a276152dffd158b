/*
 * Fills the four views of MineFragment.ViewLiveHolder from the inflated live-list dialog layout by
 * resource id and casts each to its field's type. unbind nulls the same four fields.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MineFragment$ViewLiveHolder$$ViewBinder<T extends MineFragment.ViewLiveHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder's constructor runs this bind against the dialog view, so all four ids must exist
    // in that layout.
    view = finder.findRequiredView(source, R.id.live_tv_title, "field 'liveTvTitle'");
    target.liveTvTitle = finder.castView(view, R.id.live_tv_title, "field 'liveTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.live_btn_sure, "field 'liveBtnSure'");
    target.liveBtnSure = finder.castView(view, R.id.live_btn_sure, "field 'liveBtnSure'");
  }

  @Override
  public void unbind(T target) {
    target.liveTvTitle = null;
    target.btnClose = null;
    target.lv = null;
    target.liveBtnSure = null;
  }
}
