package com.weldano.sunmobile.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.base.app.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A connectivity change is handed to the screen on top as 3 (wifi), 2 (mobile) or 1 (none).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /** A screen that keeps the network types it is told. */
    public static class TopScreen extends BaseActivity {
        final List<Integer> types = new ArrayList<>();

        @Override
        public void onWidgetClick(View v) {
        }

        @Override
        public void onNetworkChange(int netType) {
            types.add(netType);
        }
    }

    @Test
    public void topScreenIsToldTheNetworkType() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        TopScreen top = Robolectric.buildActivity(TopScreen.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, change);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, change);
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);

        assertEquals(java.util.Arrays.asList(3, 2, 1), top.types);
    }
}
