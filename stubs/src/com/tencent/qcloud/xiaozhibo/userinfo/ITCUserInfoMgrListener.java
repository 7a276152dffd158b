/*
 * Stand-in for the Tencent live demo module's ITCUserInfoMgrListener: results of the user
 * profile calls of TCUserInfoMgr (error 0 = success).
 */
package com.tencent.qcloud.xiaozhibo.userinfo;

/**
 * 用户资料操作回调（替身）
 */
public interface ITCUserInfoMgrListener {

    void OnQueryUserInfo(int error, String errorMsg);

    void OnSetUserInfo(int error, String errorMsg);
}
