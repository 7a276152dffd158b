/*
 * Feeds EMoJiIcon items into an adapter view, showing each one as text in an EMoJiIconTextView.
 * The item whose string is "delete" becomes a backspace key instead. Views are reused through a
 * ViewHolder kept in the view's tag, and every getView call resets the reused view before filling
 * it. Presses on the backspace key reach the listener set through setBackspaceClickedListener.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class EMoJiAdapter extends ArrayAdapter<EMoJiIcon> {
    /**
     * May be null. It is read when a backspace click happens, not when the view is built, so
     * setting it after the views are shown still takes effect.
     */
    private EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener mBackspaceClickedListener;
    private boolean mUseSystemDefault = false;

    public EMoJiAdapter(Context context, EMoJiIcon[] data) {
        super(context, R.layout.emojicon_item, data);
        mUseSystemDefault = false;
    }

    public EMoJiAdapter(Context context, EMoJiIcon[] data, boolean useSystemDefault) {
        super(context, R.layout.emojicon_item, data);
        mUseSystemDefault = useSystemDefault;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse. Its text view is looked up
        // once and stored in the tag, which the else branch relies on.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mEMoJiIconTextView = (EMoJiIconTextView) convertView.findViewById(R.id.emoji_item);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        EMoJiIcon emojicon = getItem(position);
        // 复用的视图先清除删除按钮的监听并隐藏
        viewHolder.mEMoJiIconTextView.setOnTouchListener(null);
        // Hidden rather than gone, so an item with a null or empty string still takes up its slot
        // and the layout keeps its shape.
        viewHolder.mEMoJiIconTextView.setVisibility(View.INVISIBLE);
        if (emojicon != null) {
            String eMoJiString = emojicon.getEMoJiString();
            if (!TextUtils.isEmpty(eMoJiString)) {
                viewHolder.mEMoJiIconTextView.setVisibility(View.VISIBLE);
                viewHolder.mEMoJiIconTextView.setText(eMoJiString);
                if ("delete".equals(eMoJiString)) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.key_board_delete);
                    // The drawable is given fixed bounds of 86 by 60 and placed on the left. The
                    // text is then cleared so that only the image shows.
                    drawable.setBounds(0, 0, 86, 60);
                    viewHolder.mEMoJiIconTextView.setCompoundDrawables(drawable, null, null, null);
                    viewHolder.mEMoJiIconTextView.setText("");
                    EMoJiIconFragment.RepeatListener repeatListener = new EMoJiIconFragment.RepeatListener(1000, 50, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBackspaceClickedListener != null) {
                                mBackspaceClickedListener.onEMoJiBackspaceClicked(v);
                            }
                        }
                    });
                    // Backspace presses arrive through this touch listener rather than a click
                    // listener. It is removed again at the top of getView when this view is reused
                    // for another item.
                    viewHolder.mEMoJiIconTextView.setOnTouchListener(repeatListener);
                }
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        EMoJiIconTextView mEMoJiIconTextView;
    }

    /**
     * 返回删除按钮点击监听器
     * @return 表情删除按钮点击监听器
     */
    public EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener getBackspaceClickedListener() {
        return mBackspaceClickedListener;
    }

    /**
     * 设置删除按钮点击监听器<br>
     * @param backspaceClickedListener 表情删除按钮点击监听器
     */
    public void setBackspaceClickedListener(EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener backspaceClickedListener) {
        this.mBackspaceClickedListener = backspaceClickedListener;
    }
}
