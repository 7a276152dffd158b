/*
 * Stand-in for the Tencent live demo module's TCUserInfoMgr: the live user's profile. Here it
 * holds the user id set after the IM login. No cover picture is ever set.
 */
package com.tencent.qcloud.xiaozhibo.userinfo;

/**
 * 直播用户资料（替身）
 */
public class TCUserInfoMgr {

    private static final TCUserInfoMgr INSTANCE = new TCUserInfoMgr();

    private String mUserId;

    public static TCUserInfoMgr getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId, ITCUserInfoMgrListener listener) {
        mUserId = userId;
        if (listener != null) {
            listener.OnSetUserInfo(0, null);
        }
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * 封面图，没有设置过，为 null
     */
    public String getCoverPic() {
        return null;
    }
}
