/*
 * Stand-in for the Tencent live demo module's TCLoginMgr: the IM login. There is no IM server
 * here, so imLogin keeps the given identity as the last user and reports success to the callback.
 */
package com.tencent.qcloud.xiaozhibo.login;

/**
 * IM 登录管理（替身）
 */
public class TCLoginMgr {

    private static final TCLoginMgr INSTANCE = new TCLoginMgr();

    private TCLoginCallback mTCLoginCallback;
    private TCUserInfo mLastUserInfo;

    public static TCLoginMgr getInstance() {
        return INSTANCE;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        mTCLoginCallback = callback;
    }

    public void removeTCLoginCallback() {
        mTCLoginCallback = null;
    }

    /**
     * IM 登录
     *
     * @param identifier IM 帐号
     * @param userSig    签名
     */
    public void imLogin(String identifier, String userSig) {
        TCUserInfo userInfo = new TCUserInfo();
        userInfo.identifier = identifier;
        mLastUserInfo = userInfo;
        if (mTCLoginCallback != null) {
            mTCLoginCallback.onSuccess();
        }
    }

    /**
     * 最近一次登录的用户，未登录为 null
     */
    public TCUserInfo getLastUserInfo() {
        return mLastUserInfo;
    }

    /**
     * 登录用户
     */
    public static class TCUserInfo {
        public String identifier;
    }

    /**
     * 登录结果回调
     */
    public interface TCLoginCallback {

        void onSuccess();

        void onFailure(int code, String msg);
    }
}
