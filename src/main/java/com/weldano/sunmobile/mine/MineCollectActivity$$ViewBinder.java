/*
 * Binds the eight views of the collection screen into MineCollectActivity's fields, and clears
 * them again. bind looks up each id in source through the finder. It casts the title, tab and
 * search views to their field types, and stores the three underline views as plain View. unbind
 * sets the same eight fields back to null.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MineCollectActivity$$ViewBinder<T extends MineCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every id looked up
    // here. The quoted string only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.include_title_back, "field 'mTvTitleBack'");
    target.mTvTitleBack = finder.castView(view, R.id.include_title_back, "field 'mTvTitleBack'");
    view = finder.findRequiredView(source, R.id.mine_collect_course_tv, "field 'mTvTitleCourse'");
    target.mTvTitleCourse = finder.castView(view, R.id.mine_collect_course_tv, "field 'mTvTitleCourse'");
    view = finder.findRequiredView(source, R.id.mine_collect_question_tv, "field 'mTvTitleQuestion'");
    target.mTvTitleQuestion = finder.castView(view, R.id.mine_collect_question_tv, "field 'mTvTitleQuestion'");
    view = finder.findRequiredView(source, R.id.mine_collect_note_tv, "field 'mTvTitleNote'");
    target.mTvTitleNote = finder.castView(view, R.id.mine_collect_note_tv, "field 'mTvTitleNote'");
    // The underline fields are declared as View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.mine_collect_course_line, "field 'mTvCourseLine'");
    target.mTvCourseLine = view;
    view = finder.findRequiredView(source, R.id.mine_collect_question_line, "field 'mTvQuestionLine'");
    target.mTvQuestionLine = view;
    view = finder.findRequiredView(source, R.id.mine_collect_note_line, "field 'mTvNoteLine'");
    target.mTvNoteLine = view;
    view = finder.findRequiredView(source, R.id.include_title_search_iv, "field 'mIvTitleSearch'");
    target.mIvTitleSearch = finder.castView(view, R.id.include_title_search_iv, "field 'mIvTitleSearch'");
  }

  /**
   * After this the activity's view fields are null, so code must not touch them once the screen is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mTvTitleBack = null;
    target.mTvTitleCourse = null;
    target.mTvTitleQuestion = null;
    target.mTvTitleNote = null;
    target.mTvCourseLine = null;
    target.mTvQuestionLine = null;
    target.mTvNoteLine = null;
    target.mIvTitleSearch = null;
  }
}
