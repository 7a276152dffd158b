/*
 * Stand-in for the Tencent LiteAV SDK's ITXLiveBaseListener: the receiver of the SDK's log lines.
 */
package com.tencent.rtmp;

/**
 * SDK 日志回调（替身）
 */
public interface ITXLiveBaseListener {

    void OnLog(int level, String module, String log);
}
