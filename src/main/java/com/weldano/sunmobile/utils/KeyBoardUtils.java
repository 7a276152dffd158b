/*
 * Hides the soft keyboard either for a whole activity window, using the decor view's window token,
 * or for one EditText by delegating to the KeyBoardUtils of the same name in utils.util.
 */
package com.weldano.sunmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * description: 软键盘
 */
public class KeyBoardUtils {

    /**
     * 关闭 activity 窗口上的软键盘
     */
    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 关闭 editText 的软键盘
     */
    public static void closeKeyboard(EditText editText, Context context) {
        com.weldano.sunmobile.utils.util.KeyBoardUtils.closeKeyboard(editText, context);
    }
}
