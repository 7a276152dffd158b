/*
 * Binds StudyResPDFActivity's PDFView and its two loading-indicator views by resource id, through
 * findRequiredView and castView. unbind nulls the same three fields.
 */
package com.weldano.sunmobile.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.weldano.sunmobile.R;

public class StudyResPDFActivity$$ViewBinder<T extends StudyResPDFActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfView, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.iv_study_loading, "field 'mIvStudyLoading'");
    target.mIvStudyLoading = finder.castView(view, R.id.iv_study_loading, "field 'mIvStudyLoading'");
    view = finder.findRequiredView(source, R.id.ll_study_loading, "field 'mLLStudyLoading'");
    target.mLLStudyLoading = finder.castView(view, R.id.ll_study_loading, "field 'mLLStudyLoading'");
  }

  /**
   * After this call, pdfView is null, and display checks for that before using it.
   */
  @Override public void unbind(T target) {
    target.pdfView = null;
    target.mIvStudyLoading = null;
    target.mLLStudyLoading = null;
  }
}
