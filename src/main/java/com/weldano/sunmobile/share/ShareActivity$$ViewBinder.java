/*
 * Binds the four share buttons of a ShareActivity to views in its layout and later releases them.
 * bind looks up each id with findRequiredView and casts the view to the field's type. The quoted
 * field name is the description ButterKnife reports if that id is missing from the layout. unbind
 * nulls every field so the activity holds no views once unbound.
 */
package com.weldano.sunmobile.share;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_share_wechart, "field 'btnShareWechart'");
    target.btnShareWechart = finder.castView(view, R.id.btn_share_wechart, "field 'btnShareWechart'");
    view = finder.findRequiredView(source, R.id.btn_share_friend, "field 'btnShareFriend'");
    target.btnShareFriend = finder.castView(view, R.id.btn_share_friend, "field 'btnShareFriend'");
    view = finder.findRequiredView(source, R.id.btn_share_class, "field 'btnShareClass'");
    target.btnShareClass = finder.castView(view, R.id.btn_share_class, "field 'btnShareClass'");
    view = finder.findRequiredView(source, R.id.btn_share_exit, "field 'btnShareExit'");
    target.btnShareExit = finder.castView(view, R.id.btn_share_exit, "field 'btnShareExit'");
  }

  @Override public void unbind(T target) {
    target.btnShareWechart = null;
    target.btnShareFriend = null;
    target.btnShareClass = null;
    target.btnShareExit = null;
  }
}
