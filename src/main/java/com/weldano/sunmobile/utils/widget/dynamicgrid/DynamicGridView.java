/*
 * Grid whose items are reordered by dragging. startEditMode records the dragged position and dims
 * its cell, and stops parents from taking the gesture. Each move over another cell asks
 * BaseDynamicGridAdapter to move the item there and reports the old and new positions to the drag
 * listener. startEditMode, stopEditMode, layoutChildren and onTouchEvent share mEditMode,
 * mDragging and mDragPosition. A drag starts only through startEditMode. Lifting the finger ends
 * the drag and notifies the drop listener, but edit mode stays on until stopEditMode.
 */
package com.weldano.sunmobile.utils.widget.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的网格：startEditMode 后按住拖动，经过别的格子时与之换位
 */
public class DynamicGridView extends GridView {

    /**
     * 拖动监听
     */
    public interface OnDragListener {
        void onDragStarted(int position);

        /**
         * 条目从 oldPosition 移到了 newPosition
         */
        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    /**
     * 松手监听
     */
    public interface OnDropListener {
        void onActionDrop();
    }

    private OnDragListener mDragListener;
    private OnDropListener mDropListener;
    /**
     * True from startEditMode until stopEditMode; keeps the dragged cell dimmed across layouts.
     */
    private boolean mEditMode;
    /**
     * True from startEditMode until the finger lifts; while it is set, onTouchEvent consumes every
     * event.
     */
    private boolean mDragging;
    /**
     * Adapter position of the dragged item, updated as the item moves; INVALID_POSITION after
     * stopEditMode.
     */
    private int mDragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener dragListener) {
        mDragListener = dragListener;
    }

    public void setOnDropListener(OnDropListener dropListener) {
        mDropListener = dropListener;
    }

    /**
     * 列数取自 BaseDynamicGridAdapter
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Adapters of other types leave the grid's column setting unchanged.
        if (adapter instanceof BaseDynamicGridAdapter) {
            setNumColumns(((BaseDynamicGridAdapter) adapter).getColumnCount());
        }
    }

    /**
     * 进入编辑模式，开始拖动 position 处的条目
     */
    public void startEditMode(int position) {
        // A position outside the items starts no drag.
        if (position < 0 || position >= getCount()) {
            return;
        }
        mEditMode = true;
        mDragging = true;
        mDragPosition = position;
        if (getParent() != null) {
            // Stops parents such as a scrolling container from intercepting the drag gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The child index is the position minus the first visible position, e.g. position 10 with
        // 8 first visible is child 2. An off-screen item has no child, and layoutChildren dims it
        // once it is laid out.
        if (getChildAt(position - getFirstVisiblePosition()) != null) {
            getChildAt(position - getFirstVisiblePosition()).setAlpha(0.5f);
        }
        if (mDragListener != null) {
            mDragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        mEditMode = false;
        // mDragging is left unchanged, so a gesture still in progress keeps being consumed without
        // reordering until the finger lifts.
        mDragPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1f);
        }
    }

    @Override
    protected void layoutChildren() {
        // Alpha is reapplied after each layout because recycled child views can show different
        // positions after a reorder.
        super.layoutChildren();
        if (mEditMode) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setAlpha(getFirstVisiblePosition() + i == mDragPosition ? 0.5f : 1f);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // Outside a drag the grid scrolls and clicks as usual.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // INVALID_POSITION when the finger is over a gap or outside the cells.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (mEditMode && position != INVALID_POSITION && position != mDragPosition
                        && getAdapter() instanceof BaseDynamicGridAdapter) {
                    // Dragging from 2 onto 5 moves the item to 5 and shifts the items at 3 to 5
                    // back to 2 to 4. mDragPosition then follows the item.
                    int oldPosition = mDragPosition;
                    mDragPosition = position;
                    ((BaseDynamicGridAdapter) getAdapter()).reorderItems(oldPosition, position);
                    if (mDragListener != null) {
                        mDragListener.onDragPositionsChanged(oldPosition, position);
                    }
                }
                // Moves are consumed, so the grid does not scroll during a drag.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag but not edit mode, so the moved cell stays dimmed until
                // stopEditMode.
                mDragging = false;
                // 让列表自身的按下状态复位
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // The grid receives a cancel instead of the real up, so the lift is not handled as
                // an item click.
                super.onTouchEvent(cancel);
                cancel.recycle();
                if (mDropListener != null) {
                    mDropListener.onActionDrop();
                }
                return true;
            default:
                // Down and other actions are also consumed while dragging.
                return true;
        }
    }
}
