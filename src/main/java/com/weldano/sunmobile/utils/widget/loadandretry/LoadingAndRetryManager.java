package com.weldano.sunmobile.utils.widget.loadandretry;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldano.sunmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一个布局上切换显示：内容、加载中、重试、空数据
 */
public class LoadingAndRetryManager {
    public static final int NO_LAYOUT_ID = 0;
    /**
     * Layouts used by every manager; NO_LAYOUT_ID means a plain view built in code.
     */
    public static int BASE_LOADING_LAYOUT_ID = NO_LAYOUT_ID;
    public static int BASE_RETRY_LAYOUT_ID = NO_LAYOUT_ID;
    public static int BASE_EMPTY_LAYOUT_ID = NO_LAYOUT_ID;

    private final ViewGroup mTarget;
    private final View.OnClickListener mOnRetryClickListener;
    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;
    /**
     * The state view showing now; null while the content shows.
     */
    private View mShownView;
    /**
     * The target's own children and their visibility from before a state view was shown.
     */
    private final List<View> mContentChildren = new ArrayList<>();
    private final List<Integer> mContentVisibilities = new ArrayList<>();

    /**
     * target: the layout whose children are the content; onRetryClickListener (may be null) gets
     * clicks on the retry view.
     */
    public static LoadingAndRetryManager generate(View target, View.OnClickListener onRetryClickListener) {
        return new LoadingAndRetryManager((ViewGroup) target, onRetryClickListener);
    }

    /**
     * The state views are added to the target itself, filling it, so the target keeps its place
     * in its parent (a fragment's root view stays the fragment's view).
     */
    public LoadingAndRetryManager(ViewGroup target, View.OnClickListener onRetryClickListener) {
        mTarget = target;
        mOnRetryClickListener = onRetryClickListener;
    }

    /**
     * 显示加载中；可传入提示文字的资源id
     */
    public void showLoading(int... textResId) {
        if (mLoadingView == null) {
            mLoadingView = BASE_LOADING_LAYOUT_ID != NO_LAYOUT_ID ? inflate(BASE_LOADING_LAYOUT_ID) : addStateView(new ProgressBar(mTarget.getContext()), null);
        }
        TextView text = findTextView(mLoadingView);
        if (text != null && textResId != null && textResId.length > 0) {
            text.setText(textResId[0]);
        }
        show(mLoadingView);
    }

    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = BASE_RETRY_LAYOUT_ID != NO_LAYOUT_ID ? inflate(BASE_RETRY_LAYOUT_ID) : addStateView(null, "加载失败，点击重试");
            mRetryView.setOnClickListener(mOnRetryClickListener);
        }
        show(mRetryView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = BASE_EMPTY_LAYOUT_ID != NO_LAYOUT_ID ? inflate(BASE_EMPTY_LAYOUT_ID) : addStateView(null, mTarget.getContext().getString(R.string.hine_no_content));
        }
        show(mEmptyView);
    }

    /**
     * 显示内容：各子View恢复原来的可见性
     */
    public void showContent() {
        if (mShownView == null) {
            return;
        }
        mShownView.setVisibility(View.GONE);
        mShownView = null;
        for (int i = 0; i < mContentChildren.size(); i++) {
            mContentChildren.get(i).setVisibility(mContentVisibilities.get(i));
        }
        mContentChildren.clear();
        mContentVisibilities.clear();
    }

    /**
     * Leaving the content hides the target's own children, remembering their visibility; then
     * only the given state view shows.
     */
    private void show(View stateView) {
        if (mShownView == null) {
            for (int i = 0; i < mTarget.getChildCount(); i++) {
                View child = mTarget.getChildAt(i);
                if (child != mLoadingView && child != mRetryView && child != mEmptyView) {
                    mContentChildren.add(child);
                    mContentVisibilities.add(child.getVisibility());
                    child.setVisibility(View.GONE);
                }
            }
        } else {
            mShownView.setVisibility(View.GONE);
        }
        stateView.setVisibility(View.VISIBLE);
        mShownView = stateView;
    }

    private View inflate(int layoutId) {
        View view = LayoutInflater.from(mTarget.getContext()).inflate(layoutId, mTarget, false);
        view.setVisibility(View.GONE);
        mTarget.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * A centred column with an optional view above an optional text.
     */
    private View addStateView(View top, String text) {
        LinearLayout layout = new LinearLayout(mTarget.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (top != null) {
            layout.addView(top);
        }
        TextView textView = new TextView(mTarget.getContext());
        textView.setText(text);
        layout.addView(textView);
        layout.setVisibility(View.GONE);
        mTarget.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
