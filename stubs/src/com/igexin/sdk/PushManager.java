/*
 * Stand-in for the Getui push SDK's PushManager. There is no push server here: initialize starts
 * the user's push service, registerPushIntentService keeps the receiving service class, and once
 * both are done the client id (made once per install and kept in SharedPreferences) is handed to
 * the receiver's onReceiveClientId. deliverMessage hands a pass-through message to the receiver,
 * as the push server would.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * 推送管理（替身）
 */
public class PushManager {

    private static final String PREFS = "igexin_stub";
    private static final String KEY_CLIENT_ID = "clientid";

    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;
    private Class mUserPushService;
    private GTIntentService mIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * 启动推送服务
     */
    public synchronized void initialize(Context context, Class userServiceClass) {
        mContext = context.getApplicationContext();
        mUserPushService = userServiceClass;
        mContext.startService(new Intent(mContext, userServiceClass));
        handOverClientId();
    }

    /**
     * 注册接收推送消息的服务
     */
    public synchronized void registerPushIntentService(Context context, Class userIntentServiceClass) {
        mContext = context.getApplicationContext();
        try {
            mIntentService = (GTIntentService) userIntentServiceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + userIntentServiceClass, e);
        }
        handOverClientId();
    }

    /**
     * 本机的客户端 id，第一次取时生成
     */
    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = sp.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    /**
     * 把一条透传消息交给已注册的接收服务，如同推送服务器下发
     *
     * @return false 时还没有初始化或注册接收服务
     */
    public synchronized boolean deliverMessage(byte[] payload) {
        if (mUserPushService == null || mIntentService == null) {
            return false;
        }
        mIntentService.onReceiveMessageData(mContext, new GTTransmitMessage(payload));
        return true;
    }

    private void handOverClientId() {
        if (mUserPushService != null && mIntentService != null) {
            mIntentService.onReceiveClientId(mContext, getClientid(mContext));
        }
    }
}
