/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA enum: the share platforms, of which the app uses
 * only MORE (handed to the live publisher as an Intent extra).
 */
package com.umeng.socialize.bean;

/**
 * 分享平台（替身）
 */
public enum SHARE_MEDIA {
    MORE
}
