/*
 * Classifies the active connection from ConnectivityManager into four int codes and answers
 * whether it is Wi-Fi or mobile. The code values start at 1, so TYPE_NONE is 1 rather than 0.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * description: 网络状态
 */
public class Network {

    /** 无网络 */
    public static final int TYPE_NONE = 1;
    /** 移动网络 (2G/3G) */
    public static final int TYPE_MOBILE = 2;
    /** WIFI */
    public static final int TYPE_WIFI = 3;
    /** 移动网络 4G */
    public static final int TYPE_MOBILE_4G = 4;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is unavailable or no network is active; every caller
        // treats null as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前连接类型: TYPE_NONE, TYPE_MOBILE, TYPE_WIFI 或 TYPE_MOBILE_4G
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Wi-Fi is tested first, so only non-Wi-Fi links reach the subtype check.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
            return TYPE_MOBILE_4G;
        }
        // Any other connected link, including non-mobile types other than Wi-Fi, ends here as
        // TYPE_MOBILE. isMobileConnected, by contrast, requires the mobile type itself.
        return TYPE_MOBILE;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
