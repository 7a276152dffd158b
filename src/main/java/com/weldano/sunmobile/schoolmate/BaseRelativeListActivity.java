/*
 * Base screen for lists that can be pulled to refresh and loaded further, swapping between a
 * placeholder and the list. initContentView builds the root view and creates an EmptyViewHolder,
 * whose own pull layout becomes the placeholder; it then sets the content and binds the fields.
 * initWidget sets up the list's pull layout, shows the placeholder with a loading message, then
 * calls the subclass hooks for the title and events. showLoading and showContent switch visibility
 * between the two pull layouts.
 */
package com.weldano.sunmobile.schoolmate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * BaseRelativeListActivity - 可刷新、加载,或空白布局父类
 */
public abstract class BaseRelativeListActivity extends BaseActivity implements ILoadMoreListener
{
    @Bind(R.id.include_loadmore_ptr) PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.include_loadmore_lv) ListView mLoadMoreListView;

    @Bind(R.id.include_title_rl) protected RelativeLayout mLlTitle;
    @Bind(R.id.include_root_ll) protected LinearLayout mLinearLayout;

    @Bind(R.id.include_title_back) TextView mTVTitleBack;
    @Bind(R.id.include_title_name) TextView mTVTitleName;
    @Bind(R.id.include_title_iv) ImageView mIVTitleImg;

    @Override
    protected int getLayoutId()
    {
        return R.layout.include_list_rl;
    }

    @Override
    protected void initContentView()
    {
        initRootView();
        initEmptyView();

        // Binding comes after setContentView, so the fields are looked up in mRootView's
        // hierarchy.
        setContentView(mRootView);
        setILoadMoreListener(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEmptyView()
    {
        mEmptyViewHolder = new EmptyViewHolder(mRootView);
        initPtrFrameLayout(mEmptyViewHolder.mPtrFrameLayout);
        mEmptyView = mEmptyViewHolder.mPtrFrameLayout;
    }

    @Override
    public void showLoading(int... loadStr)
    {
        // The swap needs both views, but the text below is still set whenever the holder exists.
        if (mEmptyView != null && mPtrFrameLayout != null)
        {
            mEmptyView.setVisibility(View.VISIBLE);
            mPtrFrameLayout.setVisibility(View.GONE);
        }

        if (mEmptyViewHolder != null)
        {
            // Called with no argument, the placeholder reads R.string.hine_no_content; initWidget
            // passes R.string.alert_load_ing instead.
            if (loadStr != null && loadStr.length > 0)
            {
                mEmptyViewHolder.tvContentEmpty.setText(loadStr[0]);
            }
            else
            {
                mEmptyViewHolder.tvContentEmpty.setText(R.string.hine_no_content);
            }
        }
    }

    @Override
    public void showContent()
    {
        if (mEmptyView != null && mPtrFrameLayout != null)
        {
            mEmptyView.setVisibility(View.GONE);
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWidget()
    {
        initPtrFrameLayout(mPtrFrameLayout);
        showLoading(R.string.alert_load_ing);
        setTitleView();
        initEvent();
    }

    @Override
    public void refreshComplete()
    {
        // Both the base class's refresh state and this list's pull header are ended; the null
        // check covers calls made before binding.
        super.refreshComplete();

        if (mPtrFrameLayout != null)
        {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 事件接口
     */
    protected abstract void initEvent();

    /**
     * 设置页标题
     */
    protected abstract void setTitleView();
}
