/*
 * Stand-in for the Tencent live demo module's TCConstants: the IM and COS account settings that
 * BaseApplication fills in before starting the live SDK.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;

/**
 * 直播配置（替身）
 */
public class TCConstants {

    public static int IMSDK_ACCOUNT_TYPE;
    public static int IMSDK_APPID;
    public static String COS_BUCKET;
    public static String COS_APPID;
}
