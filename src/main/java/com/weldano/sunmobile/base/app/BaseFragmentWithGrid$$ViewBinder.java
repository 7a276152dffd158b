/*
 * Finds the grid view and the pull-to-refresh layout by id in a BaseFragmentWithGrid view and
 * stores them in its fields; unbind clears both.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseFragmentWithGrid$$ViewBinder<T extends BaseFragmentWithGrid> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted field name
        // labels that error; castView then casts the view to the field's type.
        view = (View) finder.findRequiredView(source, R.id.include_loadmore_gv, "field 'mLoadMoreGridView'");
        target.mLoadMoreGridView = (GridView) finder.castView(view, R.id.include_loadmore_gv, "field 'mLoadMoreGridView'");
        view = (View) finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Setting both fields to null drops the fragment's references to the views.
        target.mLoadMoreGridView = null;
        target.mPtrFrameLayout = null;
    }
}
