/*
 * An InputFilter that removes emoji-related chars from incoming text. filter starts a copy only at
 * the first such char, and returns null when none is found, so the input is kept as is. Otherwise
 * it shows a short toast and returns the remaining chars.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 过滤系统表情（代理对字符、杂项符号与装饰符号、星形等符号及表情组合符），有被过滤的字符时提示一次
 */
public class EMoJiInputFilter implements InputFilter {
    private final Context mContext;

    public EMoJiInputFilter(Context context) {
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEMoJi(c)) {
                // Created lazily with the prefix before the first dropped char. For example, a
                // source "abXc" where X falls in 0x2600..0x27BF yields "ab", then appends c to
                // give "abc".
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        if (kept == null) {
            // 原样接受
            return null;
        }
        Toast.makeText(mContext, R.string.emoji_input_unsupported, Toast.LENGTH_SHORT).show();
        return kept.toString();
    }

    /**
     * Works per UTF-16 char, so each half of a surrogate pair is tested and dropped on its own.
     */
    private static boolean isEMoJi(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0xFE0F || c == 0x20E3;
    }
}
