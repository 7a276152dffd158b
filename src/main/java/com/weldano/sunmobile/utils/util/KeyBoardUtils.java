/*
 * Hides the soft keyboard using the window token of the given EditText.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * description: 软键盘
 */
public class KeyBoardUtils {

    /**
     * 关闭 editText 的软键盘
     */
    public static void closeKeyboard(EditText editText, Context context) {
        // The input method service is looked up on each call rather than cached.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
