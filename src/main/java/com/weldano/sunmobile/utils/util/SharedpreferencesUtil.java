/*
 * Static read, write and remove helpers over named private SharedPreferences files, fetching the
 * file by name on every call. Writes use commit, so each one blocks until the value is on disk.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description: SharedPreferences 读写, fileName 为文件名, key 为键
 */
public class SharedpreferencesUtil {

    private static SharedPreferences getSp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String fileName, String key, String value) {
        // commit's boolean result is dropped, so a failed write goes unreported.
        getSp(context, fileName).edit().putString(key, value).commit();
    }

    public static void write(Context context, String fileName, String key, int value) {
        getSp(context, fileName).edit().putInt(key, value).commit();
    }

    public static void write(Context context, String fileName, String key, boolean value) {
        getSp(context, fileName).edit().putBoolean(key, value).commit();
    }

    /**
     * 没有存过时返回 ""
     */
    public static String readString(Context context, String fileName, String key) {
        // Delegates with "" as the default, so a stored empty string and a missing key look the
        // same.
        return readString(context, fileName, key, "");
    }

    public static String readString(Context context, String fileName, String key, String defValue) {
        // Reading a key stored with a different type throws ClassCastException from
        // SharedPreferences.
        return getSp(context, fileName).getString(key, defValue);
    }

    /**
     * 没有存过时返回 0
     */
    public static int readInt(Context context, String fileName, String key) {
        // A stored 0 and a missing key both give 0.
        return getSp(context, fileName).getInt(key, 0);
    }

    /**
     * 没有存过时返回 false
     */
    public static boolean readBoolean(Context context, String fileName, String key) {
        return readBoolean(context, fileName, key, false);
    }

    public static boolean readBoolean(Context context, String fileName, String key, boolean defValue) {
        return getSp(context, fileName).getBoolean(key, defValue);
    }

    public static void remove(Context context, String fileName, String key) {
        // Removing a key that was never written has no effect.
        getSp(context, fileName).edit().remove(key).commit();
    }
}
