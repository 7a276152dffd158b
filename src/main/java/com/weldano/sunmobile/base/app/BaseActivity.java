/*
 * The base for the app's screens. onCreate registers the activity with AppManager and EventBus,
 * builds the content view, binds ButterKnife fields, calls showContent, and then calls initWidget
 * and initData, so both hooks see bound views. It can also own an empty/loading layout inside a
 * pull-to-refresh frame, whose refresh and load-more events go to the listener set by
 * setILoadMoreListener. Clicks pass a fast-click filter before onWidgetClick, and API error events
 * are handled only by the top activity. It also shares permission requests and a lazily created
 * progress dialog, and onDestroy undoes the registrations.
 */
package com.weldano.sunmobile.base.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.IBaseViewListener;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.main.LoginActivity;
import com.weldano.sunmobile.update.UploadDialogView;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ApiMsgEvent;
import com.weldano.sunmobile.utils.util.AlertUtil;
import com.weldano.sunmobile.utils.util.AppManager;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;
import com.weldano.sunmobile.utils.widget.sweetalert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity 基类
 * 创建顺序: initContentView (加载布局) -> 绑定控件 -> showContent -> initWidget -> initData
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseViewListener, View.OnClickListener {

    /**
     * This is the request code used by checkPermissions; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private static final int REQUEST_PERMISSIONS = 0x100;

    protected LayoutInflater mInflater;
    // 页面内容布局 (initRootView 加载 getLayoutId)
    protected View mRootView;
    // 空白 / 加载中布局
    protected View mEmptyView;
    /**
     * Set only by initEmptyView. Until then it and mEmptyView are null, and showLoading and
     * showContent change nothing.
     */
    protected EmptyViewHolder mEmptyViewHolder;

    /**
     * This stays null until setILoadMoreListener is called; pull events that arrive before then
     * are ignored.
     */
    private ILoadMoreListener mILoadMoreListener;
    /**
     * Created on the first call to getProgressDialog and reused afterwards.
     */
    private SweetAlertDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mInflater = LayoutInflater.from(this);
        // EventBus refuses to register a class without @Subscribe methods; onApiMsgEventMain
        // satisfies that for every subclass.
        registerEventBus();
        initContentView();
        // Binding must follow initContentView, because ButterKnife looks up views in the content
        // view that was just set.
        ButterKnife.bind(this);
        showContent();
        initWidget();
        initData();
    }

    /**
     * 页面布局id
     */
    protected int getLayoutId() {
        // 0 means there is no page layout, and initContentView then sets no content view.
        return 0;
    }

    /**
     * 加载页面布局
     */
    protected void initContentView() {
        if (getLayoutId() != 0) {
            initRootView();
            // mRootView is set only when the layout id is non-zero, and initEmptyView looks up
            // views in it, so it needs a page layout.
            setContentView(mRootView);
        }
    }

    protected void initRootView() {
        mRootView = mInflater.inflate(getLayoutId(), null);
    }

    /**
     * 空白布局 (带下拉刷新的提示文字); 页面布局里没有时用自己的 include_empty
     */
    protected void initEmptyView() {
        // When the page layout already contains include_empty_ptr, views are taken from mRootView.
        // Otherwise include_empty is inflated on its own, with no parent.
        View emptyLayout = mRootView.findViewById(R.id.include_empty_ptr) != null
                ? mRootView : mInflater.inflate(R.layout.include_empty, null);
        mEmptyViewHolder = new EmptyViewHolder(emptyLayout);
        initPtrFrameLayout(mEmptyViewHolder.mPtrFrameLayout);
        // Only the pull-to-refresh frame is shown or hidden by showLoading and showContent, not
        // the whole empty layout.
        mEmptyView = mEmptyViewHolder.mPtrFrameLayout;
    }

    public void showLoading(int... loadStr) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mEmptyViewHolder != null) {
            // Passing a string id shows that text, for example
            // showLoading(R.string.alert_load_ing) while loading. Calling it with no argument
            // shows hine_no_content.
            mEmptyViewHolder.tvContentEmpty.setText(loadStr != null && loadStr.length > 0 ? loadStr[0] : R.string.hine_no_content);
        }
    }

    /**
     * onCreate calls this before initWidget, so an empty view built during initContentView starts
     * out hidden.
     */
    public void showContent() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新与上拉加载都交给 setILoadMoreListener 设置的监听
     */
    protected void initPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        if (ptrFrameLayout == null) {
            // A null frame is skipped, so layouts without pull-to-refresh can still call this.
            return;
        }
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrClassicFrameLayout.SimpleHandler() {
            @Override
            public void onRefreshBegin() {
                // The listener is read when the event fires, so setILoadMoreListener may be called
                // before or after this method.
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
     * Empty here; BaseActivityWithTopList overrides it to finish its frame's refresh.
     */
    public void refreshComplete() {
    }

    @Override
    public void onClick(View v) {
        //快速连击
        if (AppUtil.isFastClick()) {
            // A click inside the fast-click window is dropped, not delayed.
            return;
        }
        // onWidgetClick is not implemented in this abstract class, so each concrete subclass must
        // supply it.
        onWidgetClick(v);
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
    }

    public void registerEventBus() {
        // EventBus throws on a second register of the same object; this check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接口返回非成功码: -98 token失效 / -99 未登录, 由最上层页面回到登录页; 其他码由最上层页面提示服务器的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEventMain(ApiMsgEvent event) {
        // Every live BaseActivity is subscribed. Without this check, one event would be handled
        // once per open screen, giving three toasts with three screens open.
        if (AppManager.getAppManager().topActivity() != this) {
            return;
        }
        if (event.getCode() == -98 || event.getCode() == -99) {
            // The stored login is cleared first, then the in-memory user, then every activity,
            // including this one, is finished before LoginActivity starts from the application
            // context.
            IMineActionImpl.cancelLogin(getApplicationContext());
            AppConstants.loginUserEntity = null;
            AppManager.getAppManager().finishAllActivity();
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        } else if (!StrUtil.isEmpty(event.getMsg())) {
            // A null or empty message shows no toast.
            ToastUtil.showToast(getApplicationContext(), event.getMsg());
        }
    }

    /**
     * 定时的版本提醒到达时 (应用在前台)
     */
    public void onUploadMsgEventMain() {
        new UploadDialogView(this, false);
    }

    /**
     * 网络变化: 3 wifi, 2 移动网络, 1 无网络
     */
    public void onNetworkChange(int netType) {
        // 3 (wifi) and any other value show nothing.
        if (netType == 1) {
            ToastUtil.showToast(getApplicationContext(), R.string.alert_network_none);
        } else if (netType == 2) {
            ToastUtil.showToast(getApplicationContext(), R.string.alert_network_mobile);
        }
    }

    /**
     * 检查权限, 缺少的权限会向用户申请, 结果回到 onRequestPermissionsSuccess / onRequestPermissionsError
     */
    public boolean checkPermissions(String[] permissions) {
        // Only the permissions not yet granted are collected. For example, if camera is granted
        // and storage is not, only storage is requested and false is returned.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // true means everything is already granted and no callback follows. false means the
            // answer arrives later in onRequestPermissionsResult.
            return true;
        }
        ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), REQUEST_PERMISSIONS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // 申请被打断时结果为空, 算作未授予
        if (grantResults.length == 0) {
            onRequestPermissionsError();
            return;
        }
        // A single denied entry fails the whole request; success needs every entry granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onRequestPermissionsError();
                return;
            }
        }
        onRequestPermissionsSuccess();
        // 页面上的 Fragment 通过 Activity 申请权限, 成功也交给它们
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only visible BaseFragments are told about a success; failures are not forwarded to
            // fragments.
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                ((BaseFragment) fragment).onRequestPermissionsSuccess();
            }
        }
    }

    protected void onRequestPermissionsSuccess() {
    }

    protected void onRequestPermissionsError() {
    }

    public SweetAlertDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new SweetAlertDialog(this);
        }
        return mProgressDialog;
    }

    public void showProgressDialog(int strId) {
        // The same dialog instance is reused, tinted with colorPrimary.
        AlertUtil.showProgressDialog(getProgressDialog(), ContextCompat.getColor(this, R.color.colorPrimary), getString(strId));
    }

    public void showErrorDialog(int strId) {
        showErrorDialog(getString(strId));
    }

    public void showErrorDialog(String message) {
        // This uses the same dialog instance as showProgressDialog, with the sure string as its
        // button text.
        AlertUtil.showErrorDialog(getProgressDialog(), message, getString(R.string.sure));
    }

    public void dismissDialog() {
        AlertUtil.dismissDialog(mProgressDialog);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the activity is still alive, before EventBus, ButterKnife
        // and AppManager are released.
        dismissDialog();
        unregisterEventBus();
        ButterKnife.unbind(this);
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 空白布局的控件
     */
    protected static class EmptyViewHolder {
        public PtrClassicFrameLayout mPtrFrameLayout;
        public TextView tvContentEmpty;

        public EmptyViewHolder(View view) {
            // Each field is null when its id is absent from the given view.
            mPtrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.include_empty_ptr);
            tvContentEmpty = (TextView) view.findViewById(R.id.include_empty_tv);
        }
    }
}
