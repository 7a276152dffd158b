/*
 * Binds the agreement screen's views into the activity: bind finds each required view by id in the
 * source and casts it to the field's widget type, and unbind nulls all six fields once the views
 * are no longer needed.
 */
package com.weldano.sunmobile.live;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class LiveAgreementActivity$$ViewBinder<T extends LiveAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_Content, "field 'webViewContent'");
    target.webViewContent = (WebView) finder.castView(view, R.id.webView_Content, "field 'webViewContent'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = (CheckBox) finder.castView(view, R.id.img_check, "field 'imgCheck'");
    // The next-step field is bound from the btn_identifynextStep id, whose name differs from the
    // field's.
    view = finder.findRequiredView(source, R.id.btn_identifynextStep, "field 'btnNextStep'");
    target.btnNextStep = (Button) finder.castView(view, R.id.btn_identifynextStep, "field 'btnNextStep'");
    view = finder.findRequiredView(source, R.id.ll_check, "field 'llCheck'");
    target.llCheck = (LinearLayout) finder.castView(view, R.id.ll_check, "field 'llCheck'");
    view = finder.findRequiredView(source, R.id.include_resultLayout, "field 'includeLayout'");
    // includeLayout is declared as a plain View, so the found view is stored without a cast.
    target.includeLayout = view;
    view = finder.findRequiredView(source, R.id.btn_identifyBackToMain, "field 'btnIdentifyBackToMain'");
    target.btnIdentifyBackToMain = (Button) finder.castView(view, R.id.btn_identifyBackToMain, "field 'btnIdentifyBackToMain'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any access to these fields before a new bind sees null.
    target.webViewContent = null;
    target.imgCheck = null;
    target.btnNextStep = null;
    target.llCheck = null;
    target.includeLayout = null;
    target.btnIdentifyBackToMain = null;
  }
}
