/*
 * Stand-in for the Tencent live demo module's TCLiveInfo: one live room of the demo's list, with
 * the fields the app writes and reads.
 */
package com.tencent.qcloud.xiaozhibo.mainui.list;

/**
 * 直播间信息（替身）
 */
public class TCLiveInfo {

    public String playurl;
    public String groupid;
    public int likecount;
    public String fileid;
    public int timestamp;
    public TCLiveUserInfo userinfo;

    /**
     * 主播信息
     */
    public static class TCLiveUserInfo {
    }
}
