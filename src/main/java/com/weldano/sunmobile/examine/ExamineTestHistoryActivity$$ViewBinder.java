/*
 * Binds the four score-header views of the exam history screen onto the activity's fields, and
 * clears them on unbind. Each field is found by resource id with findRequiredView and then cast to
 * the field's type by castView.
 */
package com.weldano.sunmobile.examine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList$$ViewBinder;
import com.weldano.sunmobile.utils.widget.RingProgressBar;

public class ExamineTestHistoryActivity$$ViewBinder<T extends ExamineTestHistoryActivity> extends BaseActivityWithTopList$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited list views are bound before these header fields
    // are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_score_type, "field 'tvScoreType'");
    target.tvScoreType = finder.castView(view, R.id.tv_score_type, "field 'tvScoreType'");
    view = finder.findRequiredView(source, R.id.tv_final_score, "field 'tvFinalScore'");
    target.tvFinalScore = finder.castView(view, R.id.tv_final_score, "field 'tvFinalScore'");
    view = finder.findRequiredView(source, R.id.tv_hint_score, "field 'tvHintScore'");
    target.tvHintScore = finder.castView(view, R.id.tv_hint_score, "field 'tvHintScore'");
    view = finder.findRequiredView(source, R.id.pb_test_score, "field 'pbTestScore'");
    target.pbTestScore = finder.castView(view, R.id.pb_test_score, "field 'pbTestScore'");
  }

  @Override
  public void unbind(T target) {
    // The base binder releases its own views first; these four fields are then nulled so the
    // binder keeps no view of the closed screen.
    super.unbind(target);

    target.tvScoreType = null;
    target.tvFinalScore = null;
    target.tvHintScore = null;
    target.pbTestScore = null;
  }
}
