/*
 * Binds a BaseFragmentWithList's list view and pull-to-refresh layout to views found by id in the
 * given source, and sets both fields back to null on unbind.
 */
package com.weldano.sunmobile.base.app;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseFragmentWithList$$ViewBinder<T extends BaseFragmentWithList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws, naming the field from the description, when the
        // id is absent. castView then checks that the view has the field's type.
        view = (View) finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        target.mLoadMoreListView = (ListView) finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        view = (View) finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, code in the fragment that uses these fields must not run until bind is
        // called again.
        target.mLoadMoreListView = null;
        target.mPtrFrameLayout = null;
    }
}
