/*
 * Stand-in for the Getui push SDK's PushService: the SDK's own service that a user service
 * (the app's push.IPushService) extends. There is no push connection here; it only runs as a
 * plain Android service that PushManager.initialize starts.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务（替身）
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
