/*
 * Push constants: a type code and user-id and device-token key names.
 */
package com.weldano.sunmobile.push;

public class MediaPush {
    public static final int PUSHINFORMATIONTYPE = 1;;
    public static final String APP_PUSH_USER_ID = "userId";
    public static final String APP_PUSH_DEVICE_TOKEN = "channelId";
}
