/*
 * Builds an emoji keyboard. onCreateView returns a ViewPager whose adapter splits CustomEMoJi.DATA
 * into pages of 20, and pageOf appends a delete icon, so a page holds up to 21 cells. Each page is
 * an EMoJiViewHolder given the click and backspace listeners that onAttach captures when the host
 * context implements them; onDetach clears both. The static input and backspace helpers edit an
 * EditText at its selection, and backspace treats an EMoJiIconSpan as one unit. RepeatListener
 * turns a held press into repeated clicks.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 表情面板：CustomEMoJi.DATA 按每页 20 个分页显示，每页最后一格为删除键。
 * 点击表情、删除分别回调宿主 Activity 实现的 EMoJiViewHolder.OnEMoJiIconClickedListener
 * 和 OnEMoJiIconBackspaceClickedListener
 */
public class EMoJiIconFragment extends Fragment {
    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";
    private static final int PAGE_SIZE = 20;
    /**
     * Passed to EMoJiIcon.fromString to build the trailing delete cell of each page.
     */
    private static final String DELETE = "delete";

    /**
     * Null when the host does not implement the interface, and after onDetach. A page built at
     * such a time gets a null listener.
     */
    private EMoJiViewHolder.OnEMoJiIconClickedListener mClickedListener;
    private OnEMoJiIconBackspaceClickedListener mBackspaceClickedListener;

    /**
     * 删除键点击
     */
    public interface OnEMoJiIconBackspaceClickedListener {
        void onEMoJiBackspaceClicked(View v);
    }

    /**
     * @param useSystemDefault 是否用系统表情显示，存入 arguments
     */
    public static EMoJiIconFragment newInstance(boolean useSystemDefault) {
        EMoJiIconFragment fragment = new EMoJiIconFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 在光标处插入表情（替换选中的文字）
     */
    public static void input(EditText editText, EMoJiIcon eMoJiIcon) {
        if (editText == null || eMoJiIcon == null) {
            return;
        }
        // getSelectionStart is -1 when there is no selection, so both ends clamp to 0 and the
        // emoji goes at the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min/max order the range because a backwards selection has start > end. With a plain
        // cursor, start == end and this is a pure insert, e.g. cursor at 3 inserts at 3.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), eMoJiIcon.getEMoJiString());
    }

    /**
     * 删除光标前的一个表情或一个字符；有选中文字时删除选中部分
     */
    public static void backspace(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // Without a cursor there is nothing to delete.
        if (start < 0 || end < 0) {
            return;
        }
        // A selection is removed as one range, whichever way it was dragged.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        // A cursor at position 0 has nothing before it.
        if (start == 0) {
            return;
        }
        // An emoji span that ends exactly at the cursor is deleted whole. For example, a span over
        // 5..12 with the cursor at 12 deletes 5..12, not just the char at 11. Spans that only
        // start at the cursor are skipped.
        for (EMoJiIconSpan span : text.getSpans(start, start, EMoJiIconSpan.class)) {
            if (text.getSpanEnd(span) == start) {
                text.delete(text.getSpanStart(span), start);
                return;
            }
        }
        // With no emoji span ending at the cursor, one char before it is removed.
        text.delete(start - 1, start);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked separately, so a host implementing only one of them still gets
        // that one.
        if (context instanceof EMoJiViewHolder.OnEMoJiIconClickedListener) {
            mClickedListener = (EMoJiViewHolder.OnEMoJiIconClickedListener) context;
        }
        if (context instanceof OnEMoJiIconBackspaceClickedListener) {
            mBackspaceClickedListener = (OnEMoJiIconBackspaceClickedListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the detached host.
        mClickedListener = null;
        mBackspaceClickedListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: e.g. 45 icons give (45 + 19) / 20 = 3 pages, and an empty DATA
                // gives 0 pages.
                return (CustomEMoJi.DATA.length + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object, because instantiateItem returns the view
                // it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                EMoJiViewHolder holder = new EMoJiViewHolder();
                View page = holder.createView(container.getContext());
                // Listeners are read when the page is built, so a page keeps the values current at
                // that moment.
                holder.setOnEmojiconClickedListener(mClickedListener);
                holder.setBackspaceClickedListener(mBackspaceClickedListener);
                holder.UpdateUI(container.getContext(), position, pageOf(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    /**
     * 第 position 页的表情，末尾加删除键
     */
    private static EMoJiIcon[] pageOf(int position) {
        // Example: with 45 icons, page 2 covers 40..45. That is 5 icons copied into a 6-slot
        // array, and the last slot, left null by copyOf, receives the delete icon.
        int from = position * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, CustomEMoJi.DATA.length);
        EMoJiIcon[] page = Arrays.copyOf(Arrays.copyOfRange(CustomEMoJi.DATA, from, to), to - from + 1);
        page[to - from] = EMoJiIcon.fromString(DELETE);
        return page;
    }

    /**
     * 按住重复触发：按下立即触发一次，initialInterval 毫秒后每 normalInterval 毫秒再触发
     */
    public static class RepeatListener implements View.OnTouchListener {
        /**
         * Uses the main looper, so repeats run on the UI thread whichever thread created the
         * listener.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final int mInitialInterval;
        private final int mNormalInterval;
        private final View.OnClickListener mClickListener;
        /**
         * Non-null only between ACTION_DOWN and ACTION_UP/CANCEL. Once it is null, the runnable
         * stops rescheduling itself.
         */
        private View mDownView;

        private final Runnable mHandlerRunnable = new Runnable() {
            @Override
            public void run() {
                if (mDownView == null) {
                    return;
                }
                // Reschedules itself before clicking, so the repeat continues every
                // mNormalInterval ms until its callbacks are removed.
                mHandler.postDelayed(this, mNormalInterval);
                mClickListener.onClick(mDownView);
            }
        };

        public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            mInitialInterval = initialInterval;
            mNormalInterval = normalInterval;
            mClickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownView = view;
                    // Drops any pending repeat first, so a second down does not start a second
                    // chain. With 500 and 100 ms, clicks fire at 0, 500, 600, 700 ms and onward.
                    mHandler.removeCallbacks(mHandlerRunnable);
                    mHandler.postDelayed(mHandlerRunnable, mInitialInterval);
                    mClickListener.onClick(view);
                    // Consuming the down event is what makes the later UP/CANCEL events reach this
                    // listener.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.removeCallbacks(mHandlerRunnable);
                    mDownView = null;
                    return true;
                // Other actions, such as MOVE, are not consumed and do not stop the repeat.
                default:
                    return false;
            }
        }
    }
}
