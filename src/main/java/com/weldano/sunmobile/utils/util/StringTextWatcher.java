/*
 * Limits an EditText to mLen characters. After each change that leaves the text longer than the
 * limit, it shows the hint as a toast if one is set, trims the text and moves the cursor to the
 * end. The callbacks pass state forward: beforeTextChanged keeps the sequence, onTextChanged keeps
 * the insert start and count, and afterTextChanged uses both together with the current selection.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.weldano.sunmobile.utils.log.MyLog;

public class StringTextWatcher implements TextWatcher {
    //限制最大字符数
    private int mLen;
    private Context mContext;
    private CharSequence mCharsequence;
    private String mHint;
    private int selectionStart = 0;
    private int selectionEnd = 0;
    private EditText mEditText;
    private int inputLength;

    private int inputStart;

    /**
     * The constructor does not register the watcher; it must be added with addTextChangedListener
     * to this same EditText.
     */
    public StringTextWatcher(EditText editText, int len) {
        this.mEditText = editText;
        this.mContext = editText.getContext();
        this.mLen = len;

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        mCharsequence = charSequence;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        MyLog.d("\nCharSequence = " + charSequence + "\nstart = " + start + "\nbefore = " + before + "\ncount = " + count);
        inputLength = count;
        inputStart = start;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        selectionStart = mEditText.getSelectionStart();
        selectionEnd = mEditText.getSelectionEnd();
        MyLog.d("\nselectionStart = " + selectionStart + "\nselectionEnd = " + selectionEnd);
        if (mCharsequence.length() > mLen) {//最多输入限制
            if (!TextUtils.isEmpty(mHint))
                ToastUtil.showToast(mContext, mHint);
            // An insert of exactly 12 characters is removed whole. Any other over-limit edit
            // removes one character before the cursor, or the excess at the end when the cursor
            // is at the start.
            if (inputLength == 12) {// 一次输入12个字符时整段删除
                editable.delete(inputStart, inputStart + inputLength);
            } else if (selectionStart > 0) {
                // For example, with mLen 10 and the cursor at 11 after typing one character, this
                // deletes the range 10 to 11, which is the character just typed; any selected text
                // beyond the cursor is removed as well.
                editable.delete(selectionStart - 1, selectionEnd);
            } else {
                editable.delete(Math.min(mLen, editable.length()), editable.length());
            }

            // setText passes the trimmed text through this watcher again, and the cursor is then
            // moved to the end even if the user was typing in the middle.
            mEditText.setText(editable);
            mEditText.setSelection(editable.length());
        }

    }

    /**
     * Returns this so it can be chained after the constructor; a null or empty hint shows no
     * toast.
     */
    public StringTextWatcher setHint(String hint) {
        this.mHint = hint;
        return this;
    }
}
