/*
 * Holds the app's fixed names and the session token state in static fields, and keeps that state
 * in step with SharedPreferences. saveToken writes the four token values to memory and to storage,
 * getToken(Context) copies them back from storage into memory, and cleanToken clears both. Because
 * the fields are static, every reader, such as TrainActionImpl, sees whatever the last of these
 * calls left behind.
 */
package com.weldano.sunmobile.core.utils;

import android.content.Context;

import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

public class CoreConstants {
    // 数据库名
    public static final String DB_NAME = "sunmobile.db";
    // 存储文件名
    public final static String SP_PROJECT = "SP_PROJECT";
    public final static String SP_PROJECT_NAME = "SP_PROJECT_NAME";
    public final static String SP_SETTING = "SP_SETTING";
    public final static String SP_SETTING_VOICE = "SP_SETTING_VOICE";
    public final static String SP_SETTING_WIFI = "SP_SETTING_WIFI";
    /**
     * In the token methods below, each value is stored under a pair of these constants, such as
     * SP_TOKEN with SP_TOKEN_NAME, passed as the first two arguments to SharedpreferencesUtil.
     */
    public final static String SP_TOKEN = "SP_TOKEN";
    public final static String SP_TOKEN_NAME = "SP_TOKEN_NAME";
    public final static String SP_TOKEN_REFRESH = "SP_TOKEN_REFRESH";
    public final static String SP_TOKEN_REFRESH_NAME = "SP_TOKEN_REFRESH_NAME";
    public final static String SP_TOKEN_EXPIRES_IN = "SP_TOKEN_EXPIRES_IN";
    public final static String SP_TOKEN_EXPIRES_IN_NAME = "SP_TOKEN_EXPIRES_IN_NAME";
    public final static String SP_TOKEN_CREATE_TIMESTAMP = "SP_TOKEN_CREATE_TIMESTAMP";
    public final static String SP_TOKEN_CREATE_TIMESTAMP_NAME = "SP_TOKEN_CREATE_TIMESTAMP_NAME";
    public final static String SP_USER = "SP_USER";
    public final static String SP_USER_NAME = "SP_USER_NAME";
    public static final String SP_USER_TALENT = "SP_USER_TALENT";
    public static final String SP_USER_TALENT_IMAGE = "SP_USER_TALENT_IMAGE";
    public final static String SP_USER_FIRST = "SP_USER_FIRST";


    // TOKEN会话编号
    public static String TOKEN;
    // TOKEN刷新
    public static String TOKEN_REFRESH;
    // TOKEN过期间隔
    public static int TOKEN_EXPIRES_IN = 0;
    // TOKEN创建时间
    public static long TOKEN_CREATE_TIMESTAMP = 0;


    // 评论点赞的类型
    public final static String ZAN_TYPE_COURSE = "C";
    /**
     * The like types and the collect types use the same letters, C and Q, so the string alone does
     * not tell which feature it belongs to.
     */
    public final static String ZAN_TYPE_QUESTION = "Q";

    // 收藏的类型
    public final static String COLLECT_TYPE_COURSE = "C";
    public final static String COLLECT_TYPE_QUESTION = "Q";


    /**
     * 保存时间戳
     */
    public static void saveTokenTimeStamp(Context context, long create_timestamp) {
        // Updates only the creation time, in memory and in storage, and leaves the token, refresh
        // token and expiry as they are. The long is stored as a decimal string, which
        // getToken(Context) parses back.
        MyLog.e("保存APP时间戳" + create_timestamp);
        CoreConstants.TOKEN_CREATE_TIMESTAMP = create_timestamp;
        SharedpreferencesUtil.write(context, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP_NAME, String.valueOf(create_timestamp));
    }

    /**
     * 保存TOKEN
     */
    public static void saveToken(Context context, String token, String token_refresh, int token_expiresIn, long token_createTimestamp) {
        // Memory is updated first and each value is written afterwards. The expiry goes through
        // the int form of write, while the timestamp is turned into a string; this matches the
        // readInt and readString calls in getToken(Context).
        CoreConstants.TOKEN = token;
        CoreConstants.TOKEN_REFRESH = token_refresh;
        CoreConstants.TOKEN_EXPIRES_IN = token_expiresIn;
        CoreConstants.TOKEN_CREATE_TIMESTAMP = token_createTimestamp;
        SharedpreferencesUtil.write(context, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME, token);
        SharedpreferencesUtil.write(context, CoreConstants.SP_TOKEN_REFRESH, CoreConstants.SP_TOKEN_REFRESH_NAME, token_refresh);
        SharedpreferencesUtil.write(context, CoreConstants.SP_TOKEN_EXPIRES_IN, CoreConstants.SP_TOKEN_EXPIRES_IN_NAME, token_expiresIn);
        SharedpreferencesUtil.write(context, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP_NAME, String.valueOf(token_createTimestamp));
    }

    /**
     * 获取TOKEN
     */
    public static void getToken(Context context) {
        // Returns nothing despite its name. It overwrites TOKEN, TOKEN_REFRESH and
        // TOKEN_EXPIRES_IN with whatever storage holds, so after a restart it must run before code
        // that reads those fields.
        CoreConstants.TOKEN = SharedpreferencesUtil.readString(context, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        CoreConstants.TOKEN_REFRESH = SharedpreferencesUtil.readString(context, CoreConstants.SP_TOKEN_REFRESH, CoreConstants.SP_TOKEN_REFRESH_NAME);
        CoreConstants.TOKEN_EXPIRES_IN = SharedpreferencesUtil.readInt(context, CoreConstants.SP_TOKEN_EXPIRES_IN, CoreConstants.SP_TOKEN_EXPIRES_IN_NAME);
        String tempTimeStamp = SharedpreferencesUtil.readString(context, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP_NAME);
        // The timestamp is taken only when the stored text is non-empty and numeric. For example,
        // "12345" sets the field to 12345L, while an empty or non-numeric string leaves the
        // earlier value in place, which is 0 at startup or after cleanToken.
        if (!StrUtil.isEmpty(tempTimeStamp) && StrUtil.isNumber(tempTimeStamp)) {
            CoreConstants.TOKEN_CREATE_TIMESTAMP = Long.parseLong(tempTimeStamp);
        }
    }

    /**
     * 清除TOKEN
     */
    public static void cleanToken(Context context) {
        // The static fields are reset to their startup values and the stored copies are removed.
        // TrainActionImpl reads TOKEN from memory before storage.
        CoreConstants.TOKEN = null;
        CoreConstants.TOKEN_REFRESH = null;
        CoreConstants.TOKEN_EXPIRES_IN = 0;
        CoreConstants.TOKEN_CREATE_TIMESTAMP = 0;
        // Each removal uses the same store and key pair that saveToken wrote to, so storage and
        // the zeroed fields agree after this call.
        SharedpreferencesUtil.remove(context, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        SharedpreferencesUtil.remove(context, CoreConstants.SP_TOKEN_REFRESH, CoreConstants.SP_TOKEN_REFRESH_NAME);
        SharedpreferencesUtil.remove(context, CoreConstants.SP_TOKEN_EXPIRES_IN, CoreConstants.SP_TOKEN_EXPIRES_IN_NAME);
        SharedpreferencesUtil.remove(context, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP, CoreConstants.SP_TOKEN_CREATE_TIMESTAMP_NAME);
    }
}
