/*
 * Copies the views of BaseRelativeListActivity's layout into its fields, in ButterKnife's binder
 * form. bind finds each id in the given source, failing on any view that is absent, and casts it
 * to the field's type. unbind clears the same seven fields, so the activity stops holding the
 * views.
 */
package com.weldano.sunmobile.schoolmate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseRelativeListActivity$$ViewBinder<T extends BaseRelativeListActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The third argument only names the field in the error raised when the id is missing or
        // the cast fails.
        view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");

        // These two fields are protected in the activity, so subclasses can use the title bar and
        // root layout once binding has run.
        view = finder.findRequiredView(source, R.id.include_title_rl, "field 'mLlTitle'");
        target.mLlTitle = finder.castView(view, R.id.include_title_rl, "field 'mLlTitle'");
        view = finder.findRequiredView(source, R.id.include_root_ll, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.include_root_ll, "field 'mLinearLayout'");

        view = finder.findRequiredView(source, R.id.include_title_back, "field 'mTVTitleBack'");
        target.mTVTitleBack = finder.castView(view, R.id.include_title_back, "field 'mTVTitleBack'");
        view = finder.findRequiredView(source, R.id.include_title_name, "field 'mTVTitleName'");
        target.mTVTitleName = finder.castView(view, R.id.include_title_name, "field 'mTVTitleName'");
        view = finder.findRequiredView(source, R.id.include_title_iv, "field 'mIVTitleImg'");
        target.mIVTitleImg = finder.castView(view, R.id.include_title_iv, "field 'mIVTitleImg'");
    }

    @Override
    public void unbind(T target)
    {
        // Each field set in bind is reset here; a field added to one method needs the matching
        // line in the other.
        target.mPtrFrameLayout = null;
        target.mLoadMoreListView = null;

        target.mLlTitle = null;
        target.mLinearLayout = null;

        target.mTVTitleBack = null;
        target.mTVTitleName = null;
        target.mIVTitleImg = null;
    }
}
