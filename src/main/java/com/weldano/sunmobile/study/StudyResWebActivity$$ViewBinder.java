/*
 * Binds StudyResWebActivity's CustomWebView and its two loading-indicator views by resource id,
 * with findRequiredView followed by castView. unbind nulls the same three fields.
 */
package com.weldano.sunmobile.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.CustomWebView;

public class StudyResWebActivity$$ViewBinder<T extends StudyResWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_wv, "field 'studyWv'");
    target.studyWv = finder.castView(view, R.id.study_wv, "field 'studyWv'");
    view = finder.findRequiredView(source, R.id.iv_study_loading, "field 'mIvStudyLoading'");
    target.mIvStudyLoading = finder.castView(view, R.id.iv_study_loading, "field 'mIvStudyLoading'");
    view = finder.findRequiredView(source, R.id.ll_study_loading, "field 'mLLStudyLoading'");
    target.mLLStudyLoading = finder.castView(view, R.id.ll_study_loading, "field 'mLLStudyLoading'");
  }

  /**
   * After this call, mLLStudyLoading is null, which the activity's onFinish callback checks for.
   */
  @Override public void unbind(T target) {
    target.studyWv = null;
    target.mIvStudyLoading = null;
    target.mLLStudyLoading = null;
  }
}
