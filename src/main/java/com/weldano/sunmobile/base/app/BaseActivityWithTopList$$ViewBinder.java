/*
 * The ButterKnife view binder for BaseActivityWithTopList. bind looks up the ListView and the
 * pull-to-refresh frame by id in the source and assigns them to the target. It fails, naming the
 * field, if a view is missing or of the wrong type, and unbind clears both fields.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseActivityWithTopList$$ViewBinder<T extends BaseActivityWithTopList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        // castView checks the found view against ListView before the assignment.
        target.mLoadMoreListView = (ListView) finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        view = (View) finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mLoadMoreListView = null;
        target.mPtrFrameLayout = null;
    }
}
