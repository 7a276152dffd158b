/*
 * Stand-in for the Getui push SDK's GTIntentService: the base of the service that receives the
 * push callbacks (the app's push.GTMessageService). PushManager creates the registered subclass
 * and calls these callbacks with the application context.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 接收推送回调的服务（替身）
 */
public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 推送服务进程号
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    /**
     * 客户端 id
     */
    public abstract void onReceiveClientId(Context context, String clientId);

    /**
     * 透传消息
     */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    /**
     * 在线状态
     */
    public abstract void onReceiveOnlineState(Context context, boolean online);

    /**
     * 命令回执
     */
    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
