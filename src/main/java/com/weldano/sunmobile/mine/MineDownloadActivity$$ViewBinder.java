/*
 * Binds the download screen's pull-to-refresh layout and swipe list view into
 * MineDownloadActivity's fields, casting each to its field type. findRequiredView fails if either
 * id is absent from the layout, and unbind nulls both fields.
 */
package com.weldano.sunmobile.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeListView;

public class MineDownloadActivity$$ViewBinder<T extends MineDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
