/*
 * Wires the list view and pull-to-refresh layout of TrainClassSignInfoFragment into its fields:
 * bind looks up each id in the source view and casts it to the field's type, and unbind clears
 * both fields so the fragment stops holding the views.
 */
package com.weldano.sunmobile.train;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

public class TrainClassSignInfoFragment$$ViewBinder<T extends TrainClassSignInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLoadMoreListView = null;
    target.mPtrFrameLayout = null;
  }
}
