/*
 * The base for the app's fragments. onCreateView inflates the layout, binds ButterKnife fields
 * against its root, and then calls initWidget and initData, so both hooks run again each time the
 * view is recreated. Loading and empty states come from a LoadingAndRetryManager that is created
 * lazily around the root view. Pull-to-refresh events go to the listener set by
 * setILoadMoreListener. Hidden changes and user-visible hints both lead to onVisible and
 * onInvisible, dialogs are delegated to a hosting BaseActivity, and permission grants arrive from
 * it through onRequestPermissionsSuccess.
 */
package com.weldano.sunmobile.base.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldano.sunmobile.base.IBaseViewListener;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.widget.loadandretry.LoadingAndRetryManager;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Fragment 基类
 * 创建顺序: initContentView (加载布局) -> 绑定控件 -> initWidget -> initData
 */
public abstract class BaseFragment extends Fragment implements IBaseViewListener, View.OnClickListener {

    protected LayoutInflater mInflater;
    /**
     * 页面根布局, onCreateView 之后才非空
     */
    protected View mView;
    /**
     * This holds the same view as mView; the loading manager and binding use this copy.
     */
    private View mRootView;
    private LoadingAndRetryManager mLoadingAndRetryManager;
    private ILoadMoreListener mILoadMoreListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mRootView = initContentView();
        mView = mRootView;
        // A recreated view gets its own loading manager; the old one wraps the old root.
        mLoadingAndRetryManager = null;
        // Binding runs after inflation and before initWidget, so both hooks see bound fields.
        ButterKnife.bind(this, mRootView);
        initWidget();
        initData();
        return mRootView;
    }

    /**
     * 页面布局id
     */
    protected int getLayoutId() {
        // Unlike BaseActivity, 0 is not checked here; a subclass must return a real layout id or
        // override initContentView.
        return 0;
    }

    protected View initContentView() {
        // The layout is inflated without a parent, so the layout_ attributes on its XML root are
        // not applied.
        return mInflater.inflate(getLayoutId(), null);
    }

    /**
     * 在内容上显示加载 (或空白) 提示: 传入提示文字时为加载中, 不传时为空白提示, 与 BaseActivity 相同
     */
    public void showLoading(int... loadStr) {
        if (mRootView == null) {
            // Before onCreateView there is no root to cover, so the call is ignored.
            return;
        }
        if (mLoadingAndRetryManager == null) {
            // The manager is created on the first call and reused until onCreateView builds a new
            // view.
            mLoadingAndRetryManager = LoadingAndRetryManager.generate(mRootView, null);
        }
        if (loadStr != null && loadStr.length > 0) {
            mLoadingAndRetryManager.showLoading(loadStr);
        } else {
            mLoadingAndRetryManager.showEmpty();
        }
    }

    public void showContent() {
        // Nothing needs hiding if showLoading has not run since the view was built.
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showContent();
        }
    }

    /**
     * 下拉刷新与上拉加载都交给 setILoadMoreListener 设置的监听
     */
    protected void initPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        // ptrFrameLayout must not be null, because this version has no null check.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrClassicFrameLayout.SimpleHandler() {
            @Override
            public void onRefreshBegin() {
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onLoadMore();
                }
            }
        });
    }

    protected void setILoadMoreListener(ILoadMoreListener listener) {
        mILoadMoreListener = listener;
    }

    /**
     * An empty hook here; subclasses override it to end their refresh.
     */
    public void refreshComplete() {
    }

    @Override
    public void onClick(View v) {
        //快速连击
        if (AppUtil.isFastClick()) {
            return;
        }
        // onWidgetClick does nothing by default, so subclasses override it to handle clicks.
        onWidgetClick(v);
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /**
     * hide/show 切换或 ViewPager 翻页时的可见性
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true after a FragmentTransaction hide and false after show.
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers may call this before onCreateView, so onVisible can run while mView is still
        // null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 通过 BaseActivity.checkPermissions 申请的权限已被授予
     */
    public void onRequestPermissionsSuccess() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void showProgressDialog(int strId) {
        // This does nothing when the fragment is detached, because instanceof is false for null,
        // or when the host is another activity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(strId);
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    public void registerEventBus() {
        // Unlike BaseActivity, nothing here registers automatically; a subclass calls this itself,
        // and onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are cleared with the view, while the fragment may live on and build a new
        // view later.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering happens in onDestroy rather than onDestroyView, so a subscribed fragment
        // still receives events while its view is gone.
        unregisterEventBus();
        super.onDestroy();
    }
}
