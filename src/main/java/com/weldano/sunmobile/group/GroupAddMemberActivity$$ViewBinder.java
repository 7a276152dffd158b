/*
 * Assigns the activity's indexable member list view from the layout by id when bound. It sets the
 * field back to null when unbound.
 */
package com.weldano.sunmobile.group;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class GroupAddMemberActivity$$ViewBinder<T extends com.weldano.sunmobile.group.GroupAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_loadmore_member, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.lv_loadmore_member, "field 'mLoadMoreListView'");
  }

  @Override public void unbind(T target) {
    target.mLoadMoreListView = null;
  }
}
