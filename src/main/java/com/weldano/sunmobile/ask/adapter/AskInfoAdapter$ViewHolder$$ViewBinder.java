/*
 * Looks up the fifteen views that an AskInfoAdapter.ViewHolder needs inside one inflated answer
 * row and stores each in the matching holder field, then clears all fifteen fields in unbind. The
 * Finder resolves each id against the source object. Every field goes through the same two steps:
 * findRequiredView locates the view, then castView turns it into the field's type. The quoted
 * field description is the text ButterKnife reports when an id is missing or the view has another
 * type, so the row layout must contain every id listed here.
 */
package com.weldano.sunmobile.ask.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;

/**
 * The type bound ties this binder to AskInfoAdapter.ViewHolder, so it can write that holder's
 * package-private view fields directly.
 */
public class AskInfoAdapter$ViewHolder$$ViewBinder<T extends AskInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // askViewLine is declared as a plain View, so it is stored without a castView step.
    view = finder.findRequiredView(source, R.id.ask_view_line, "field 'askViewLine'");
    target.askViewLine = view;
    view = finder.findRequiredView(source, R.id.ask_civ_head, "field 'askCivHead'");
    target.askCivHead = (CircleImageView) finder.castView(view, R.id.ask_civ_head, "field 'askCivHead'");
    view = finder.findRequiredView(source, R.id.ask_tv_name, "field 'askTvName'");
    target.askTvName = (TextView) finder.castView(view, R.id.ask_tv_name, "field 'askTvName'");
    view = finder.findRequiredView(source, R.id.ask_tv_time, "field 'askTvTime'");
    target.askTvTime = (TextView) finder.castView(view, R.id.ask_tv_time, "field 'askTvTime'");
    view = finder.findRequiredView(source, R.id.ask_tv_zannum, "field 'askTvZannum'");
    target.askTvZannum = (TextView) finder.castView(view, R.id.ask_tv_zannum, "field 'askTvZannum'");
    view = finder.findRequiredView(source, R.id.ask_ll_zan, "field 'askLlZan'");
    target.askLlZan = (LinearLayout) finder.castView(view, R.id.ask_ll_zan, "field 'askLlZan'");
    view = finder.findRequiredView(source, R.id.ask_iv_best, "field 'askIvBest'");
    target.askIvBest = (ImageView) finder.castView(view, R.id.ask_iv_best, "field 'askIvBest'");
    view = finder.findRequiredView(source, R.id.ask_bt_setbest, "field 'askBtSetbest'");
    target.askBtSetbest = (Button) finder.castView(view, R.id.ask_bt_setbest, "field 'askBtSetbest'");
    view = finder.findRequiredView(source, R.id.ask_tv_context, "field 'askTvContext'");
    target.askTvContext = (TextView) finder.castView(view, R.id.ask_tv_context, "field 'askTvContext'");
    view = finder.findRequiredView(source, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    target.askNsgvImg = (NoScrollGridView) finder.castView(view, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    view = finder.findRequiredView(source, R.id.ask_ll_content, "field 'askLlContent'");
    target.askLlContent = (LinearLayout) finder.castView(view, R.id.ask_ll_content, "field 'askLlContent'");
    view = finder.findRequiredView(source, R.id.ask_tv_zanlist, "field 'askTvZanlist'");
    target.askTvZanlist = (TextView) finder.castView(view, R.id.ask_tv_zanlist, "field 'askTvZanlist'");
    view = finder.findRequiredView(source, R.id.ask_ll_zanlist, "field 'askLlZanlist'");
    target.askLlZanlist = (LinearLayout) finder.castView(view, R.id.ask_ll_zanlist, "field 'askLlZanlist'");
    view = finder.findRequiredView(source, R.id.ask_iv_del, "field 'askIvDel'");
    target.askIvDel = (ImageView) finder.castView(view, R.id.ask_iv_del, "field 'askIvDel'");
    view = finder.findRequiredView(source, R.id.ask_iv_zan, "field 'askIvZan'");
    target.askIvZan = (ImageView) finder.castView(view, R.id.ask_iv_zan, "field 'askIvZan'");
  }

  /**
   * Setting every bound field back to null drops the holder's references to the row's views. After
   * this call, any use of the holder's fields before a new bind fails with a null reference.
   */
  @Override
  public void unbind(T target) {
    target.askViewLine = null;
    target.askCivHead = null;
    target.askTvName = null;
    target.askTvTime = null;
    target.askTvZannum = null;
    target.askLlZan = null;
    target.askIvBest = null;
    target.askBtSetbest = null;
    target.askTvContext = null;
    target.askNsgvImg = null;
    target.askLlContent = null;
    target.askTvZanlist = null;
    target.askLlZanlist = null;
    target.askIvDel = null;
    target.askIvZan = null;
  }
}
