/*
 * Puts a title bar around each page. initContentView calls initTopBar, which inflates the bar
 * layout named by getTopBarId and makes it the activity's whole content; it then inflates the page
 * layout from getLayoutId into that same ViewGroup. The left button and the two right buttons
 * share one click listener. That listener passes each click to the ITopClickListener taken once
 * from the overridable getters. The setters for title, back text and right-button text, image or
 * visibility first check the holder and the view, so they do nothing before initTopBar has run or
 * when the bar layout lacks that view.
 */
package com.weldano.sunmobile.base.app;

import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

/**
 * 包含标题栏View的Activity
 */
public abstract class BaseActivityWithTop extends BaseActivity {

    /**
     * 页面根布局: 标题栏布局, 页面内容加载在它里面
     */
    protected ViewGroup mTopContentView; //topBar内容
    /**
     * Holds the bar's title, left and right views; it stays null until initTopBar runs, which is
     * why every setter checks it.
     */
    protected TopViewHolder mTopViewHolder;
    /**
     * Set once in initTopBar from getTopLeftListener and the two right getters; a null listener
     * makes its button's click do nothing.
     */
    protected ITopClickListener mITopLeftListener; //左侧按钮监听
    protected ITopClickListener mITopRight1Listener; //右侧按钮监听
    protected ITopClickListener mITopRight2Listener; //右侧按钮监听
    /**
     * 页面自己提示接口返回的信息时置为 false (StudyIntroActivity 报名); 本树中没有读它的地方
     */
    public boolean isShowVisibility = true;

    /**
     * topBar点击监听
     */
    private View.OnClickListener mTopBarClickListener = new View.OnClickListener() {
        // Only the left and two right bar views reach this method, since initTopBar attaches the
        // listener to them alone.
        @Override
        public void onClick(View v) {
            //快速连击
            if (AppUtil.isFastClick()) {
                // A click that AppUtil.isFastClick flags as a rapid repeat is dropped before any
                // listener runs.
                return;
            }
            switch (v.getId()) {
                case R.id.topbar_tv_left://返回
                    if (mITopLeftListener != null) {
                        mITopLeftListener.onTopClickListener();
                    }
                    break;
                case R.id.topbar_tv_right1://功能
                    if (mITopRight1Listener != null) {
                        mITopRight1Listener.onTopClickListener();
                    }
                    break;
                case R.id.topbar_tv_right2://功能
                    if (mITopRight2Listener != null) {
                        mITopRight2Listener.onTopClickListener();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取TopBar布局Id
     *
     * @return topbar布局id
     */
    protected abstract int getTopBarId();

    /**
     * By default the left button closes the page with finish(); subclasses override this to change
     * the back action.
     */
    protected ITopClickListener getTopLeftListener() {
        // 默认返回上一页
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                finish();
            }
        };
    }

    /**
     * Returning null leaves this right button with no action; initTopBar also hides it until a
     * setter shows it.
     */
    protected ITopClickListener getTopRight1Listener() {
        return null;
    }

    protected ITopClickListener getTopRight2Listener() {
        return null;
    }

    /**
     * 初始化TopBar
     */
    protected void initTopBar() {
        //加载TopBar布局，再加载内容
        mTopContentView = (ViewGroup) mInflater.inflate(getTopBarId(), null);
        //初始化ViewHolder类
        mTopViewHolder = new TopViewHolder(mTopContentView);
        // The bar layout was inflated with no parent, so here it becomes the activity's entire
        // content; initContentView then adds the page inside it.
        setContentView(mTopContentView);
        //设置标题栏监听
        mITopLeftListener = getTopLeftListener();
        mITopRight1Listener = getTopRight1Listener();
        mITopRight2Listener = getTopRight2Listener();
        //默认显示返回按钮,右侧按钮默认隐藏
        if (mTopViewHolder.topbarTvLeft != null) {
            // The back icon's size comes from dimen resources scaled by screen height, e.g. a 34
            // px value on a 1920 px high screen gives 34 * 1920 / 1280 = 51 px. The gap is scaled
            // by screen width.
            DrawableUtil.setControlsDrawable(this, mTopViewHolder.topbarTvLeft, R.drawable.main_tv_back,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_10dp)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_17dp)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
            mTopViewHolder.topbarTvLeft.setOnClickListener(mTopBarClickListener);
        }
        if (mTopViewHolder.topbarTvRight1 != null) {
            mTopViewHolder.topbarTvRight1.setOnClickListener(mTopBarClickListener);
            // INVISIBLE rather than GONE keeps the button's space, so the bar does not shift when
            // a setter later shows it.
            mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
        }
        if (mTopViewHolder.topbarTvRight2 != null) {
            mTopViewHolder.topbarTvRight2.setOnClickListener(mTopBarClickListener);
            mTopViewHolder.topbarTvRight2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 先加载标题栏, 再把页面布局加载到标题栏布局里
     */
    @Override
    protected void initContentView() {
        //初始化TopBar
        initTopBar();
        //加载内容
        if (getLayoutId() != 0) {
            // Passing mTopContentView as the root attaches the page layout to it; a layout id of 0
            // means the page adds nothing below the bar.
            mInflater.inflate(getLayoutId(), mTopContentView);
        }
    }

    /**
     * 设置标题
     *
     * @param titleId 标题文字资源id
     */
    public void setTopBarTitle(int titleId) {
        // A resource id of 0 is skipped and leaves the current title as it is.
        if (titleId != 0) {
            setTopBarTitle(getString(titleId));
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    public void setTopBarTitle(String title) {
        // A null or empty title is shown as blank text, and the title view is still made visible.
        if (StrUtil.isEmpty(title)) {
            title = "";
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvTitle != null) {
            mTopViewHolder.topbarTvTitle.setText(title);
            mTopViewHolder.topbarTvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置返回文字
     *
     * @param textId 文字资源id
     */
    public void setTopBarBackText(int textId) {
        if (textId != 0) {
            setTopBarBackText(getString(textId));
        }
    }

    /**
     * 设置返回文字
     *
     * @param text 文字
     */
    public void setTopBarBackText(String text) {
        // An empty back text falls back to the main_back string, so the back button never shows as
        // blank.
        if (StrUtil.isEmpty(text)) {
            text = getString(R.string.main_back);
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            mTopViewHolder.topbarTvLeft.setText(text);
            mTopViewHolder.topbarTvLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧按钮图片
     *
     * @param imgResId 图片资源id
     * @param width    图片宽度资源id
     * @param height   图片高度资源id
     */
    public void setTopRight1Img(int imgResId, @DimenRes int width, @DimenRes int height) {
        if (imgResId != 0 && mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // The text is cleared so only the image shows. Width and height are dimen resource
            // ids, and both are scaled by screen height so the icon keeps its proportions on every
            // screen.
            mTopViewHolder.topbarTvRight1.setText("");
            DrawableUtil.setControlsDrawable(this, mTopViewHolder.topbarTvRight1, imgResId,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(width)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(height)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧1文字
     *
     * @param textId 文字资源id
     */
    public void setTopRight1Text(int textId) {
        if (textId != 0) {
            setTopRight1Text(getString(textId));
        }
    }

    /**
     * 设置右侧1文字
     *
     * @param text 文字
     */
    public void setTopRight1Text(String text) {
        if (StrUtil.isEmpty(text)) {
            text = "";
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // Removing the compound drawables drops any image set by setTopRight1Img, so text and
            // image do not show together.
            mTopViewHolder.topbarTvRight1.setCompoundDrawables(null, null, null, null);
            mTopViewHolder.topbarTvRight1.setText(text);
            mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示/隐藏右侧1
     *
     * @param isVisibility 显示/隐藏
     */
    public void setTopRight1Visible(boolean isVisibility) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            if (isVisibility) {
                mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
            } else {
                // Hidden with INVISIBLE, as in initTopBar, so the bar's layout stays the same.
                mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置右侧2按钮图片
     *
     * @param imgResId 图片资源id
     * @param width    图片宽度资源id
     * @param height   图片高度资源id
     */
    public void setTopRight2Img(int imgResId, @DimenRes int width, @DimenRes int height) {
        if (imgResId != 0 && mTopViewHolder != null && mTopViewHolder.topbarTvRight2 != null) {
            // Same steps as setTopRight1Img, applied to the second right button.
            mTopViewHolder.topbarTvRight2.setText("");
            DrawableUtil.setControlsDrawable(this, mTopViewHolder.topbarTvRight2, imgResId,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(width)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(height)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvRight2.setVisibility(View.VISIBLE);
        }
    }

}
