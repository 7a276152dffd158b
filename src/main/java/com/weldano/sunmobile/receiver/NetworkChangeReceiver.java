/*
 * Forwards connectivity broadcasts to the foreground screen as a code. Wi-Fi is checked first, so
 * 3 is sent when both links are up, then 2 for mobile, else 1.
 */
package com.weldano.sunmobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.utils.util.AppManager;
import com.weldano.sunmobile.utils.util.Network;

/**
 * 网络变化监听广播
 */
public class NetworkChangeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        BaseActivity topActivity = null;
        // A failed lookup, or a top activity that is not a BaseActivity, throws here; the empty
        // catch leaves null, so the broadcast is dropped.
        try
        {
            topActivity = (BaseActivity)AppManager.getAppManager().topActivity();
        }
        catch (Exception e)
        {

        }
        if (topActivity != null)
        {
            // 3 = wifi, 2 = mobile, 1 = no network
            if (Network.isWifiConnected(context))
            {
                topActivity.onNetworkChange(3);
            }
            else if (Network.isMobileConnected(context))
            {
                topActivity.onNetworkChange(2);
            }
            else
            {
                topActivity.onNetworkChange(1);
            }
        }
    }
}
