/*
 * Looks up the avatar, name and time views of one sign-in row by id and stores them in the row's
 * ViewHolder, with findRequiredView failing if an id is absent.
 */
package com.weldano.sunmobile.train.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;

public class TrainClassSignFragmentAdapter$ViewHolder$$ViewBinder<T extends TrainClassSignFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.train_civ_sign_head, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.train_civ_sign_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.train_tv_sign_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.train_tv_sign_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.train_tv_sign_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.train_tv_sign_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all three fields releases the holder's references to the row views.
    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
