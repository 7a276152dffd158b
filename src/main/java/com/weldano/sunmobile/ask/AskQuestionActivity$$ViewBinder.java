/*
 * ButterKnife binder for AskQuestionActivity: bind looks up nine views in the given source by id
 * and stores each, cast to the field's type, in the activity's matching field, and unbind sets
 * those same nine fields back to null.
 */
package com.weldano.sunmobile.ask;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class AskQuestionActivity$$ViewBinder<T extends AskQuestionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id, then cast to the field type; the quoted field name is used in
   * the error message if the required view is absent or of the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_bt_choosetype, "field 'askBtChoosetype'");
    target.askBtChoosetype = finder.castView(view, R.id.ask_bt_choosetype, "field 'askBtChoosetype'");
    view = finder.findRequiredView(source, R.id.ask_bt_chooseuser, "field 'askBtChooseuser'");
    target.askBtChooseuser = finder.castView(view, R.id.ask_bt_chooseuser, "field 'askBtChooseuser'");
    view = finder.findRequiredView(source, R.id.ask_et_gold, "field 'askEtGold'");
    target.askEtGold = finder.castView(view, R.id.ask_et_gold, "field 'askEtGold'");
    view = finder.findRequiredView(source, R.id.ask_tv_count, "field 'askTvCount'");
    target.askTvCount = finder.castView(view, R.id.ask_tv_count, "field 'askTvCount'");
    view = finder.findRequiredView(source, R.id.rv_image_include, "field 'rvImageInclude'");
    target.rvImageInclude = finder.castView(view, R.id.rv_image_include, "field 'rvImageInclude'");
    view = finder.findRequiredView(source, R.id.include_edit_desc, "field 'includeEditDesc'");
    target.includeEditDesc = finder.castView(view, R.id.include_edit_desc, "field 'includeEditDesc'");
    view = finder.findRequiredView(source, R.id.ask_tv_catalogName, "field 'askTvCatalogName'");
    target.askTvCatalogName = finder.castView(view, R.id.ask_tv_catalogName, "field 'askTvCatalogName'");
    view = finder.findRequiredView(source, R.id.ask_tv_who, "field 'askTvWho'");
    target.askTvWho = finder.castView(view, R.id.ask_tv_who, "field 'askTvWho'");
    view = finder.findRequiredView(source, R.id.ask_tv_who_num, "field 'askTvWhoNum'");
    target.askTvWhoNum = finder.castView(view, R.id.ask_tv_who_num, "field 'askTvWhoNum'");
  }

  /**
   * Clears every field that bind set, so the target keeps no reference to its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.askBtChoosetype = null;
    target.askBtChooseuser = null;
    target.askEtGold = null;
    target.askTvCount = null;
    target.rvImageInclude = null;
    target.includeEditDesc = null;
    target.askTvCatalogName = null;
    target.askTvWho = null;
    target.askTvWhoNum = null;
  }
}
