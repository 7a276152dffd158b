/*
 * Connects the announcement detail screen's fields to its layout: bind fills the content web view,
 * the praise and comment counters and the PDF view, and unbind sets them back to null. Each lookup
 * fails when its id is missing, and castView converts the view to the field's type, such as
 * PDFView.
 */
package com.weldano.sunmobile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class AnnounceDetailActivity$$ViewBinder<T extends AnnounceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cwv_content_announce, "field 'mCwvContentAnnounce'");
    target.mCwvContentAnnounce = finder.castView(view, R.id.cwv_content_announce, "field 'mCwvContentAnnounce'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'mTvPraiseInclude'");
    target.mTvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'mTvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'mTvCommentInclude'");
    target.mTvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'mTvCommentInclude'");
    view = finder.findRequiredView(source, R.id.pdfView, "field 'mPdfView'");
    target.mPdfView = finder.castView(view, R.id.pdfView, "field 'mPdfView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, which display checks before loading a PDF.
    target.mCwvContentAnnounce = null;
    target.mTvPraiseInclude = null;
    target.mTvCommentInclude = null;
    target.mPdfView = null;
  }
}
