/*
 * Binds the about screen's four views from the layout into MineWithAppActivity fields when the
 * screen is created, and clears them again on unbind. ButterKnife's required lookup fails at bind
 * time if a view id is missing or has the wrong type.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * 关于活动绑定类
 */
public class MineWithAppActivity$$ViewBinder<T extends MineWithAppActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup finds the view by id in source, then casts it to the field's type; the
        // quoted field name is what an error message would show.
        target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        target.tvCopyRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_app_copyright, "field 'tvCopyRight'"), R.id.tv_mine_app_copyright, "field 'tvCopyRight'");
        target.llFunctionWith = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_function_with, "field 'llFunctionWith'"), R.id.ll_function_with, "field 'llFunctionWith'");
        target.llFeedbackWith = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_feedback_with, "field 'llFeedbackWith'"), R.id.ll_feedback_with, "field 'llFeedbackWith'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the activity's views be released once unbound.
        target.tvVersion = null;
        target.tvCopyRight = null;
        target.llFunctionWith = null;
        target.llFeedbackWith = null;
    }
}
