/*
 * Screen and soft-keyboard helpers for an Activity. getShownKeyboardHeight infers the keyboard
 * from how much screen lies below the window's visible frame. getKeyboardHeight stores each
 * measured height in the private "emoji" preferences. While the keyboard is hidden, it falls back
 * to the stored value, or 250dp if none was saved. showKeyBoard and hideSoftInput go through
 * InputMethodManager and do nothing when that service is unavailable.
 */
package com.weldano.sunmobile.emoji.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏幕与软键盘工具
 */
public class SystemUtils {
    private static final String PREFS_NAME = "emoji";
    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";
    /** 从未量到键盘高度时的默认值，dp */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 250;

    /**
     * 屏幕高度，像素
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        return SystemBarUtils.getStatusBarHeight(activity);
    }

    /**
     * 软键盘高度。键盘显示时量出并记下；未显示时返回上次记下的高度，从未量到时为 250dp
     */
    public static int getKeyboardHeight(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int height = getShownKeyboardHeight(activity);
        if (height > 0) {
            // apply writes in the background; the measured height is returned right away.
            prefs.edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
            return height;
        }
        // The default is converted to pixels, e.g. 250dp at density 3.0 is 750px. It is used only
        // when no height has ever been saved.
        int defaultHeight = (int) (DEFAULT_KEYBOARD_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        return prefs.getInt(KEY_KEYBOARD_HEIGHT, defaultHeight);
    }

    /**
     * 软键盘是否显示
     */
    public static boolean isKeyBoardShow(Activity activity) {
        return getShownKeyboardHeight(activity) > 0;
    }

    /**
     * 窗口可见区域下方被遮住的高度，超过屏幕 1/5 才算键盘，否则为 0（如导航栏）；量不到可见区域时为 0
     */
    private static int getShownKeyboardHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // An empty visible frame means no measurement, so no keyboard is reported.
        if (rect.isEmpty()) {
            return 0;
        }
        int screenHeight = getScreenHeight(activity);
        // Example: a 1920px screen whose visible frame ends at 1100 gives 820 covered, above 1920
        // / 5 = 384, so 820 is returned. A 126px bar at the bottom stays under the threshold and
        // gives 0.
        int covered = screenHeight - rect.bottom;
        return covered > screenHeight / 5 ? covered : 0;
    }

    public static void showKeyBoard(EditText editText) {
        // Focus comes first so the keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
