/*
 * Turns RecyclerView touches into item clicks. Each event seen in onInterceptTouchEvent is fed to
 * a GestureDetector, and a single tap-up finds the child under the finger and reports it with its
 * adapter position. The RecyclerView is captured on every intercept, so it is already set by the
 * time a tap is recognised.
 */
package com.weldano.sunmobile.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的单击监听 (由手势识别点击的条目)
 */
public class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private OnItemClickListener mListener;
    private RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnRecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    // getChildAdapterPosition can be NO_POSITION (-1) for a child that is being
                    // removed or not yet laid out, and that value is passed on as is.
                    mListener.onItemClick(child, mRecyclerView.getChildAdapterPosition(child));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mRecyclerView = rv;
        // This is true only when a tap hit a child; the RecyclerView then intercepts that event
        // from its children.
        return mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
