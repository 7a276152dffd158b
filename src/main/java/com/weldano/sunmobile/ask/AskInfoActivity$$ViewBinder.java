/*
 * Binds the question detail screen's two own views after the base class binds its views. bind
 * looks up each one by id as a required view and casts it into the target field. unbind clears the
 * base fields first, then nulls both.
 */
package com.weldano.sunmobile.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;

public class AskInfoActivity$$ViewBinder<T extends AskInfoActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ask_bt_answer, "field 'askBtAnswer'");
    target.askBtAnswer = finder.castView(view, R.id.ask_bt_answer, "field 'askBtAnswer'");
    view = finder.findRequiredView(source, R.id.ask_ll_bottom, "field 'askLlBottom'");
    target.askLlBottom = finder.castView(view, R.id.ask_ll_bottom, "field 'askLlBottom'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.askBtAnswer = null;
    target.askLlBottom = null;
  }
}
