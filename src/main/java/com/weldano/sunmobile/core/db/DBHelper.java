/*
 * Keeps one app-wide LiteOrm on sunmobile.db, created on first getLiteOrm call; later calls only
 * change its debug flag.
 */
package com.weldano.sunmobile.core.db;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/**
 * 数据库工具类
 */

public class DBHelper {

    public static LiteOrm liteOrm;

    public static void getLiteOrm(Context context, boolean isDebug) {
        if (liteOrm == null) {
            liteOrm = LiteOrm.newCascadeInstance(context, "sunmobile.db");
        }
        liteOrm.setDebugged(isDebug); // toggle the ORM log
    }
}
