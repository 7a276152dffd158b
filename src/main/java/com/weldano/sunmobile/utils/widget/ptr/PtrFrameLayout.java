/*
 * Container for pull-to-refresh and load-more. dispatchTouchEvent turns a downward pull on content
 * at its top into header movement, and onRelease either starts a refresh or slides the header
 * back. The pulled distance lives in PtrIndicator. moveTo changes it, lays out header and content
 * through layoutByPos, and reports each change to every PtrUIHandler, while mStatus steps from
 * INIT through PREPARE, LOADING and COMPLETE back to INIT. Load-more is started by pushing up at
 * the content's end or by the scroll watcher, and never moves the header. Each refresh must end
 * with refreshComplete or refreshFinish, and each load-more with loadMoreFinish or
 * refreshComplete. Otherwise the status or mLoadingMore stays set and blocks the next one.
 */
package com.weldano.sunmobile.utils.widget.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.weldano.sunmobile.utils.widget.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的布局：包含一个头部和一个内容View
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * 可用的手势：都不可用、只下拉刷新、只加载更多、两者都可用
     */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    /**
     * 下拉刷新和加载更多开始时的回调；结束时分别调用 refreshComplete() 和 loadMoreFinish(boolean)
     */
    public interface SimpleHandler {
        void onRefreshBegin();

        void onLoadMore();
    }

    /**
     * INIT is idle at the top and PREPARE is header out before a refresh. LOADING means
     * refreshing, and COMPLETE means finished while the header slides back.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * The header moves 1 px for every 1.7 px the finger moves.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Duration in milliseconds of each smoothMoveTo animation.
     */
    private static final int SCROLL_DURATION = 200;

    private Mode mMode = Mode.BOTH;
    /**
     * Set by refreshFinish; pull-down refreshes only while true.
     */
    private boolean mRefreshEnable = true;
    /**
     * Set by loadMoreFinish; load-more starts only while true.
     */
    private boolean mHasMore = true;
    /**
     * True from autoLoadMore until loadMoreFinish or refreshComplete; blocks a second load-more.
     */
    private boolean mLoadingMore;
    /**
     * When true the header stays at full height during a refresh instead of sliding back to 0.
     */
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove;

    private byte mStatus = PTR_STATUS_INIT;
    /**
     * Holds the pulled distance and header height, read by layoutByPos, onRelease and the UI
     * handlers.
     */
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private SimpleHandler mPtrHandler;
    private View mHeaderView;
    /**
     * Running header animation, or null; stopScroll cancels it.
     */
    private ValueAnimator mScroller;

    /**
     * Horizontal travel in pixels that must be passed before a move can count as sideways.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Finger Y already turned into header movement; it can differ from the real Y by the rounding
     * leftover.
     */
    private float mLastY;
    /**
     * Passed to onUIPositionChange, so handlers can tell finger drags from animation.
     */
    private boolean mUnderTouch;
    /**
     * True while this layout owns the gesture and moves the header instead of the content.
     */
    private boolean mPulling;
    /**
     * Set once a move is judged sideways; the rest of that gesture never pulls.
     */
    private boolean mPreventForHorizontal;

    /**
     * A content that has left its top and cannot scroll further down has reached its end, which
     * starts load-more (a fling ends there without any pull-up move).
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContentView();
            // Requiring canScrollVertically(-1) keeps content that is still at its top, such as a
            // list too short to scroll, from loading more.
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置头部，放在内容上方
     */
    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        // Index 0 puts the header first, so getContentView returns the next child.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 内容View：头部以外的第一个子View
     */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setPtrHandler(SimpleHandler handler) {
        mPtrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        mPtrUIHandlers.add(handler);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * 刷新时是否停留在头部位置
     */
    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    /**
     * 横向滑动时不触发下拉
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    private boolean canRefresh() {
        return mRefreshEnable && (mMode == Mode.REFRESH || mMode == Mode.BOTH);
    }

    private boolean canLoadMore() {
        return mHasMore && (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH);
    }

    /**
     * 自动刷新：显示头部并回调 onRefreshBegin
     */
    public void autoRefresh() {
        // A refresh that is already pulled out, running or finishing is left alone.
        if (mStatus != PTR_STATUS_INIT || !canRefresh()) {
            return;
        }
        // PREPARE first, so handlers see the same prepare-then-begin order as for a pulled
        // refresh.
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshPrepare(this);
        }
        beginRefresh();
        // If onRefreshBegin already called refreshComplete, the status is back to INIT and the
        // header is not shown. Before the first layout the height is 0, and onLayout shows the
        // header later.
        if (mKeepHeaderWhenRefresh && mStatus == PTR_STATUS_LOADING) {
            smoothMoveTo(mPtrIndicator.getHeaderHeight());
        }
    }

    /**
     * 开始加载更多(没有更多、正在加载或正在刷新时不做)
     */
    public void autoLoadMore() {
        // No load-more while any refresh stage is active.
        if (!canLoadMore() || mLoadingMore || mStatus != PTR_STATUS_INIT) {
            return;
        }
        mLoadingMore = true;
        if (mPtrHandler != null) {
            mPtrHandler.onLoadMore();
        }
    }

    /**
     * 刷新完成，头部收回；也结束正在进行的加载更多
     */
    public void refreshComplete() {
        // Cleared even when no refresh is running, so this also ends a pending load-more.
        mLoadingMore = false;
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // At the top there is nothing to animate, so it resets at once; otherwise moveTo resets
        // when the slide reaches 0.
        if (mPtrIndicator.getCurrentPosY() == 0) {
            reset();
        } else {
            smoothMoveTo(0);
        }
    }

    /**
     * 结束刷新，并设置之后能否下拉刷新
     */
    public void refreshFinish(boolean canRefresh) {
        refreshComplete();
        // Takes effect through canRefresh from the next pull or autoRefresh.
        mRefreshEnable = canRefresh;
    }

    /**
     * 结束加载更多，并设置是否还有更多
     */
    public void loadMoreFinish(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher is registered only while attached, and removed on detach.
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int oldHeaderHeight = mPtrIndicator.getHeaderHeight();
        // The header height is known only after measuring, so it is 0 until the first layout.
        mPtrIndicator.setHeaderHeight(mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
        // super.onLayout puts each child at its rest place; this moves the header above the
        // content and shifts both by the pull.
        layoutByPos();
        // An autoRefresh before the first layout could not slide to a 0 height; the header is
        // shown here once the height is known.
        if (oldHeaderHeight == 0 && mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh
                && mPtrIndicator.getCurrentPosY() == 0) {
            smoothMoveTo(mPtrIndicator.getHeaderHeight());
        }
    }

    /**
     * The header sits right above the content; both move down by the pulled distance.
     */
    private void layoutByPos() {
        int pos = mPtrIndicator.getCurrentPosY();
        if (mHeaderView != null) {
            // With padding 0 and a 120 px header, pos 0 places it from -120 to 0, hidden, and pos
            // 120 places it from 0 to 120.
            int bottom = getPaddingTop() + pos;
            mHeaderView.layout(mHeaderView.getLeft(), bottom - mHeaderView.getMeasuredHeight(), mHeaderView.getRight(), bottom);
        }
        View content = getContentView();
        if (content != null) {
            int top = getPaddingTop() + ((MarginLayoutParams) content.getLayoutParams()).topMargin + pos;
            content.layout(content.getLeft(), top, content.getRight(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        // Disabled, or no content: plain dispatch with no pulling.
        if (!isEnabled() || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts unpulled and not sideways.
                mUnderTouch = true;
                mPulling = false;
                mPreventForHorizontal = false;
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                // A header sliding back after a short pull can be caught and pulled again.
                if (mStatus == PTR_STATUS_PREPARE) {
                    stopScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the last consumed Y, not from the down point.
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // The sideways check runs only until a pull starts or the gesture is judged
                // sideways. It needs more than mTouchSlop horizontal travel, and more horizontal
                // than vertical travel, both measured from the down point.
                if (mDisableWhenHorizontalMove && !mPulling && !mPreventForHorizontal) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                        mPreventForHorizontal = true;
                    }
                }
                // A sideways gesture goes to the children untouched, and load-more is not checked.
                if (mPreventForHorizontal) {
                    break;
                }
                int pos = mPtrIndicator.getCurrentPosY();
                // A pull-down needs the content at its top; a push-back works whenever the header
                // is out, even with refresh off.
                boolean pullDown = dy > 0 && canRefresh() && !content.canScrollVertically(-1);
                boolean pushBack = dy < 0 && pos > 0;
                // During LOADING or COMPLETE the finger does not move the header, and the content
                // scrolls instead.
                if ((mStatus == PTR_STATUS_INIT || mStatus == PTR_STATUS_PREPARE) && (pullDown || pushBack)) {
                    if (!mPulling) {
                        mPulling = true;
                        // Children get one cancel, so a press or scroll in the content ends before
                        // the header takes over.
                        sendEventToChildren(ev, MotionEvent.ACTION_CANCEL);
                    }
                    // dy 10 gives offset round(5.88) = 6, which is worth 10.2 px of finger. mLastY
                    // therefore moves 0.2 past the finger, and the next dy is 0.2 smaller.
                    int offset = Math.round(dy / RESISTANCE);
                    // Keep the part of the finger move that the header did not take yet.
                    mLastY -= dy - offset * RESISTANCE;
                    // moveTo clamps at 0, so a push-back cannot go past the top.
                    moveTo(pos + offset);
                    if (mPtrIndicator.getCurrentPosY() == 0) {
                        // Back at the top: the content takes the gesture again from here.
                        mPulling = false;
                        // The content got a cancel when the pull began, so it needs a new down
                        // before it accepts the following moves.
                        sendEventToChildren(ev, MotionEvent.ACTION_DOWN);
                    }
                    // Consumed, so children see no moves while the header moves.
                    return true;
                }
                // A push up at the content's end starts load-more; the move still reaches the
                // content.
                if (dy < 0 && !content.canScrollVertically(1)) {
                    autoLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                // Also releases a header left in PREPARE by a gesture that never pulled, e.g. a
                // sliding header caught by a down and then let go.
                if (mPulling || (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.getCurrentPosY() > 0)) {
                    boolean wasPulling = mPulling;
                    mPulling = false;
                    onRelease();
                    // Only a gesture this layout owned is consumed; otherwise the up also reaches
                    // the content.
                    if (wasPulling) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void sendEventToChildren(MotionEvent ev, int action) {
        MotionEvent e = MotionEvent.obtain(ev);
        e.setAction(action);
        // Calling super sends the event to the children without this layout's pull handling.
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Released past the full header height starts a refresh; otherwise the header slides back.
     */
    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            beginRefresh();
        }
        // Keeps the header out only for a running refresh when keeping is on; every other case
        // slides back to 0.
        if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            smoothMoveTo(mPtrIndicator.getHeaderHeight());
        } else {
            smoothMoveTo(0);
        }
    }

    private void beginRefresh() {
        // LOADING is set before the callbacks, so refreshComplete called from within them finds a
        // refresh to end.
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin();
        }
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIReset(this);
        }
    }

    /**
     * Moves header and content to newPos (not below 0), reporting the change; reaching 0 outside
     * a refresh resets the status.
     */
    private void moveTo(int newPos) {
        if (newPos < 0) {
            newPos = 0;
        }
        int oldPos = mPtrIndicator.getCurrentPosY();
        // An unchanged position triggers no layout and no handler calls.
        if (newPos == oldPos) {
            return;
        }
        mPtrIndicator.setCurrentPos(newPos);
        // Leaving 0 from idle enters PREPARE; moves during LOADING or COMPLETE keep the status.
        if (oldPos == 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : mPtrUIHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        layoutByPos();
        invalidate();
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
        }
        // Reaching 0 in PREPARE or COMPLETE resets to INIT; a refresh with keeping off stays
        // LOADING at 0.
        if (newPos == 0 && mStatus != PTR_STATUS_LOADING) {
            reset();
        }
    }

    private void smoothMoveTo(int target) {
        // Cancels any running animation first, so only one animation drives moveTo at a time.
        stopScroll();
        if (mPtrIndicator.getCurrentPosY() == target) {
            return;
        }
        mScroller = ValueAnimator.ofInt(mPtrIndicator.getCurrentPosY(), target).setDuration(SCROLL_DURATION);
        mScroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animated step goes through moveTo, so layout, handlers and resets behave as
                // for a finger drag.
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mScroller.start();
    }

    private void stopScroll() {
        if (mScroller != null) {
            mScroller.cancel();
            mScroller = null;
        }
    }
}
