/*
 * Extends the title bar fragment so that tapping the title opens a drop-down popup whose content
 * is the decor view of ProjectManagerActivity, hosted through a LocalActivityManager created in
 * onCreateView. The title carries an arrow drawable that turns up while the popup is open and back
 * down when it closes. Each dismissal runs projectChanged, which sends
 * AppConstants.projectEntityList through IAppAction.updateProjectList if
 * AppConstants.isProjectChanged is set. The hosted window and popup are built once and reused;
 * onDestroyView dismisses the popup and clears all of them.
 */
package com.weldano.sunmobile.base.app;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.app.IAppAction;
import com.weldano.sunmobile.main.ProjectManagerActivity;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.StudyInfoViewMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.util.DrawableUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 含有下拉框的fragment(重新提供了下拉框)
 */
public abstract class BaseFragmentWithTopPull extends BaseFragmentWithTop {

    private LocalActivityManager mLocalActivityManager;

    /**
     * Window of the hosted activity. It is started on the first popup opening and reused on every
     * later one.
     */
    private Window mPopupWindow; //窗口

    private IAppAction mIAppAction;


    //popupWindow
    private PopupWindow mProjectPW;
    private View mProjectView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception from creating the manager or dispatching create to it is logged, and view
        // creation carries on.
        try {
            // 初始化 activityManager
            mLocalActivityManager = new LocalActivityManager(getActivity(), true);
            mLocalActivityManager.dispatchCreate(savedInstanceState); //创建activity管理
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 初始化要显示的view
     */
    private View initActivityView(Class<?> activityClass) {
        //加载体系管理页面
        if (mPopupWindow == null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), activityClass);
            // The activity starts under its class's simple name only on the first call. Later
            // calls return the cached window's decor view, whatever class they pass.
            mPopupWindow = mLocalActivityManager.startActivity(activityClass.getSimpleName(), intent);
        }

        return mPopupWindow.getDecorView();
    }

    @Override
    protected void initTopBar() {
        // super builds the holder first, so the arrow and title listener can be applied to the
        // title view.
        super.initTopBar();

        //默认下拉
        changeTitlePull(false);
        //标题上添加上拉下拉栏
        if (mTopViewHolder.topbarTvTitle != null) {
            mTopViewHolder.topbarTvTitle.setOnClickListener(mTopTitleClickListener);
        }

    }


    @Override
    public void setTopBarTitle(String title) {
        // Setting a title also closes an open popup. Its dismiss listener then resets the arrow
        // and runs projectChanged.
        super.setTopBarTitle(title);
        //设置显示标题，菜单关闭
        if (mProjectPW != null && mProjectPW.isShowing()) {
            mProjectPW.dismiss();
        }
    }

    /**
     * 改变标题栏上拉下拉图标
     */
    private void changeTitlePull(boolean isUpOrDown) {
        // false gives the down arrow and true the up arrow.
        int pullId = R.drawable.main_turndown;
        if (isUpOrDown) {
            pullId = R.drawable.main_turnup;
        }
        DrawableUtil.setControlsDrawable(getContext(), mTopViewHolder.topbarTvTitle, pullId,
                AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(14)),
                AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(8)), 5,
                AutoUtils.getPercentWidthSize(AutoUtils.getPercentWidthSize(14)));
    }

    /**
     * 标题点击监听
     */
    private View.OnClickListener mTopTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //快速连击
            if (AppUtil.isFastClick()) {
                return;
            }

            //如果框框已经显示，则关闭框框，否则显示框框
            if (mProjectPW != null && mProjectPW.isShowing()) {
                // An open popup is closed; otherwise the menu is shown and the arrow turned up.
                mProjectPW.dismiss();
                changeTitlePull(false);
            } else {
                showProjectMenu();
                changeTitlePull(true);
            }
        }
    };

    /**
     * 显示体系菜单
     */
    private void showProjectMenu() {
        // The popup and its content are built on the first opening only, with the IAppAction
        // created just before them.
        if (mProjectView == null) {
            if (mIAppAction == null) {
                mIAppAction = new AppActionImpl(getContext());
            }

            mProjectView = initActivityView(ProjectManagerActivity.class);
            // The popup is built full screen width and height and focusable, so it takes input
            // while open.
            mProjectPW = new PopupWindow(mProjectView, AppUtil.getDisplayMetrics(getContext()).widthPixels, AppUtil.getDisplayMetrics(getContext()).heightPixels, true) {

                @Override
                public void showAsDropDown(View anchor) {
                    // From API 24 the height is reset to the screen height minus the anchor's
                    // visible bottom. For example, a 1920 px screen with the title ending at 200
                    // px gives 1720 px, so the popup fills only the area below the title.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Rect rect = new Rect();
                        anchor.getGlobalVisibleRect(rect);
                        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                        setHeight(h);
                    }
                    super.showAsDropDown(anchor);
                }

                @Override
                public void showAsDropDown(View anchor, int xoff, int yoff) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        Rect rect = new Rect();
                        anchor.getGlobalVisibleRect(rect);
                        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                        setHeight(h);
                    }
                    super.showAsDropDown(anchor, xoff, yoff);
                }
            };
            mProjectPW.setBackgroundDrawable(new BitmapDrawable()); //一定要设置背景
            mProjectPW.setOutsideTouchable(true); //点击外部会消失
            // This runs on every dismissal, whether from a title tap, an outside touch,
            // setTopBarTitle or onDestroyView.
            mProjectPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    changeTitlePull(false);
                    projectChanged();
                }
            });
        }

        // A StudyInfoViewMsgEvent is posted on the default EventBus each time the menu opens,
        // before the popup is shown.
        EventBus.getDefault().post(new StudyInfoViewMsgEvent());
        // The window is cached, so this returns the same decor view the popup already holds.
        mProjectView = initActivityView(ProjectManagerActivity.class);
        mProjectPW.update();
        // The popup is placed under the title, shifted down by 10 scaled with AutoUtils.
        mProjectPW.showAsDropDown(mTopViewHolder.topbarTvTitle, 0, AutoUtils.getPercentHeightSize(10));
    }

    /**
     * mIAppAction is created in showProjectMenu before the popup exists, so it is set whenever
     * this runs from the dismiss listener.
     */
    private void projectChanged() {
        // The flag is cleared before the request is sent and set again if the update fails, so a
        // failed update is sent again on the next dismiss.
        if (AppConstants.isProjectChanged) {
            AppConstants.isProjectChanged = false;
            mIAppAction.updateProjectList(AppConstants.projectEntityList, new IApiCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse o) {
                    // On success the only action is logging the response's code description.
                    MyLog.e(o.getCodeDesc());
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    AppConstants.isProjectChanged = true;
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        // The open popup is dismissed first, which runs the dismiss listener once more while the
        // fields are still set.
        if (mProjectPW != null && mProjectPW.isShowing()) {
            mProjectPW.dismiss();
        }
        super.onDestroyView();
        // The hosted activities are removed and every cached reference is cleared, so a new view
        // starts with a fresh manager, window and popup.
        mLocalActivityManager.removeAllActivities();
        mLocalActivityManager = null;
        mPopupWindow = null;
        mProjectView = null;
        mProjectPW = null;
    }
}
