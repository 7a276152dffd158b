/*
 * Stand-in for the Tencent LiteAV SDK's TXLiveBase: the SDK-wide singleton that holds the log
 * listener. There is no streaming engine here, so nothing writes to the listener.
 */
package com.tencent.rtmp;

/**
 * 直播 SDK 全局设置（替身）
 */
public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public ITXLiveBaseListener listener;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }
}
