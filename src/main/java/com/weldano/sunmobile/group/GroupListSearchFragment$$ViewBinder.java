/*
 * Connects the seven view fields of a GroupListSearchFragment to the views in the source that
 * carry the matching resource ids, and detaches them again. bind asks the Finder for each required
 * view, passing a field description for the Finder's error text, then casts it to the field's
 * declared type. unbind sets every field back to null.
 */
package com.weldano.sunmobile.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeListView;

public class GroupListSearchFragment$$ViewBinder<T extends com.weldano.sunmobile.group.GroupListSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because every view is cast and stored before the next
    // lookup runs.
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = (SwipeListView) finder.castView(view, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.topbar_ll_title, "field 'mRlTitle'");
    target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.topbar_ll_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'mTvTitleBack'");
    target.mTvTitleBack = (TextView) finder.castView(view, R.id.topbar_tv_left, "field 'mTvTitleBack'");
    view = finder.findRequiredView(source, R.id.topbar_tv_title, "field 'mTvTitleName'");
    target.mTvTitleName = (TextView) finder.castView(view, R.id.topbar_tv_title, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.topbar_tv_right1, "field 'mIvTitleRight1'");
    target.mIvTitleRight1 = (TextView) finder.castView(view, R.id.topbar_tv_right1, "field 'mIvTitleRight1'");
    view = finder.findRequiredView(source, R.id.topbar_tv_right2, "field 'mIvTitleRight2'");
    target.mIvTitleRight2 = (TextView) finder.castView(view, R.id.topbar_tv_right2, "field 'mIvTitleRight2'");
  }

  @Override
  public void unbind(T target) {
    // The unbound fragment keeps no reference to the views after this point, so code in the
    // fragment must check these fields for null before using them.
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
    target.mRlTitle = null;
    target.mTvTitleBack = null;
    target.mTvTitleName = null;
    target.mIvTitleRight1 = null;
    target.mIvTitleRight2 = null;
  }
}
