/*
 * Calls NetworkChangeReceiver.onReceive directly with a connectivity broadcast, while the shadow
 * ConnectivityManager's active network switches among mobile data, none and wifi. Each toast the
 * receiver shows is checked, and wifi must add none.
 */
package com.weldano.sunmobile.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A connectivity change reaches the screen on top: no network and mobile data are told to the user, wifi is not.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void topScreenTellsNoNetworkAndMobileData() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // A login screen is built so that a screen is on top while the receiver runs.
        Robolectric.buildActivity(LoginActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is never registered; each onReceive call stands for one broadcast.
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, change);
        assertEquals("Using mobile data", ShadowToast.getTextOfLatestToast());
        // A null active network is the no-connection case.
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, change);
        // Only the mobile and no-network calls produced toasts, so wifi left the count at 2.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
