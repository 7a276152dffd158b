/*
 * Static helpers for push handling. They read a manifest meta-data string, decide whether the app
 * is in the foreground from BaseApplication's running count, and store a boolean flag that marks
 * unseen pushed messages.
 */
package com.weldano.sunmobile.push;

import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldano.sunmobile.app.BaseApplication;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

public class PushUtils {

    private static final String PUSH_HAS_MESSAGE = "message";

    /**
     * Returns null for a null context, an empty key, an unknown package, missing meta-data or a
     * missing key. Bundle.getString also gives null when the value under the key is not a string.
     */
    public static String getMetaValue(Context context,String key){
        Bundle metaData = null;
        String value = null;
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                value = metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return value;
    }

    public static boolean isApplicationInForeground(final Context context) {

        boolean resultFlag = false;

        // Chooses the application to ask: a Service's own application, then the context itself if
        // it is the BaseApplication, then the static BaseApplication.CONTEXT. With none of these,
        // the result stays false.
        if (context instanceof Service) {

            resultFlag = (((BaseApplication)(((Service) context).getApplication())).getAppCount() > 0);

        } else if (context instanceof BaseApplication) {

            resultFlag = (((BaseApplication) context).getAppCount() > 0);

        } else if (BaseApplication.CONTEXT != null) {
            resultFlag = (((BaseApplication) BaseApplication.CONTEXT).getAppCount() > 0);
        }

        if(resultFlag){
            MyLog.i("当前App运行在前台");
        } else {
            MyLog.i("当前App运行在后台");
        }

        return resultFlag;
    }

    public static boolean isHasMessage(Context context){
        // The same "message" string serves as both preference name and key. False is returned
        // until saveHasMessage stores a value.
        return SharedpreferencesUtil.readBoolean(context,PUSH_HAS_MESSAGE,PUSH_HAS_MESSAGE,false);
     }

    public static void saveHasMessage(Context context,boolean isHasMessage){
        SharedpreferencesUtil.write(context,PUSH_HAS_MESSAGE,PUSH_HAS_MESSAGE,isHasMessage);
    }

}
