/*
 * Fills one page of a paged banner with a grid of emojis and passes taps on to listeners.
 * createView must run first, because it inflates the layout and keeps the GridView that UpdateUI
 * later fills. UpdateUI builds a fresh adapter for each page and registers this object as the item
 * click listener. The click listener receives the tapped emoji, while the backspace listener is
 * handed to whatever adapter exists, now or later.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.weldano.sunmobile.utils.widget.convenientbanner.holder.Holder;

public class EMoJiViewHolder implements Holder<EMoJiIcon[]>, AdapterView.OnItemClickListener {
    private GridView mGridView;
    private EMoJiAdapter eMoJiAdapter;

    private OnEMoJiIconClickedListener mClickedListener;
    private EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener mBackspaceClickedListener;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.emojicon_grid, null);
        mGridView = (GridView) view.findViewById(R.id.Emoji_GridView);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, EMoJiIcon[] data) {
        // A new adapter is built on every call, so the backspace listener has to be set on it
        // again each time.
        eMoJiAdapter = new EMoJiAdapter(context, data, false);
        eMoJiAdapter.setBackspaceClickedListener(mBackspaceClickedListener);
        mGridView.setAdapter(eMoJiAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mClickedListener != null) {
            EMoJiIcon eMoJiIcon = (EMoJiIcon) parent.getItemAtPosition(position);
            // Null items, items with an empty emoji string and the adapter's last cell are not
            // reported, so that last cell never arrives as an emoji click.
            if (eMoJiIcon != null && !TextUtils.isEmpty(eMoJiIcon.getEMoJiString()) && position != eMoJiAdapter.getCount() - 1) {
                mClickedListener.onEMoJiIconClicked(eMoJiIcon);
            }
        }
    }

    public interface OnEMoJiIconClickedListener {
        void onEMoJiIconClicked(EMoJiIcon eMoJiIcon);
    }

    public OnEMoJiIconClickedListener getOnEmojiconClickedListener() {
        return mClickedListener;
    }

    public EMoJiViewHolder setOnEmojiconClickedListener(OnEMoJiIconClickedListener mClickedListener) {
        this.mClickedListener = mClickedListener;
        return this;
    }

    public EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener getBackspaceClickedListener() {
        return mBackspaceClickedListener;
    }

    public EMoJiViewHolder setBackspaceClickedListener(EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener backspaceClickedListener) {
        this.mBackspaceClickedListener = backspaceClickedListener;
        // If no page has been bound yet, the listener is only stored, and UpdateUI hands it to the
        // adapter it creates.
        if (eMoJiAdapter != null) {
            eMoJiAdapter.setBackspaceClickedListener(mBackspaceClickedListener);
        }
        return this;
    }
}
