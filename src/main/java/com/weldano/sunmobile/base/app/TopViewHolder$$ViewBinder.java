/*
 * Fills the shared top bar holder by looking up five views by id, each as an optional view, and
 * clears those fields again in unbind.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class TopViewHolder$$ViewBinder<T extends TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups let one holder serve layouts that carry only some of these parts. An id
    // absent from the layout leaves its field null instead of failing, so code using the fields
    // must check for null.
    view = finder.findOptionalView(source, R.id.topbar_tv_title, null);
    target.topbarTvTitle = finder.castView(view, R.id.topbar_tv_title, "field 'topbarTvTitle'");
    view = finder.findOptionalView(source, R.id.topbar_ll_title, null);
    target.topbarLlTitle = finder.castView(view, R.id.topbar_ll_title, "field 'topbarLlTitle'");
    view = finder.findOptionalView(source, R.id.topbar_tv_left, null);
    target.topbarTvLeft = finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    view = finder.findOptionalView(source, R.id.topbar_tv_right1, null);
    target.topbarTvRight1 = finder.castView(view, R.id.topbar_tv_right1, "field 'topbarTvRight1'");
    view = finder.findOptionalView(source, R.id.topbar_tv_right2, null);
    target.topbarTvRight2 = finder.castView(view, R.id.topbar_tv_right2, "field 'topbarTvRight2'");
  }

  @Override public void unbind(T target) {
    target.topbarTvTitle = null;
    target.topbarLlTitle = null;
    target.topbarTvLeft = null;
    target.topbarTvRight1 = null;
    target.topbarTvRight2 = null;
  }
}
