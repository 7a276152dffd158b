/*
 * Checks that a logged-in session survives an expired token, under Robolectric against the test
 * server. The token is made stale in two ways: by letting the server's short token life run out,
 * and by ageing the server's stored token row. In both cases a home-page load through the app must
 * still return code 0 and leave a different token in CoreConstants.TOKEN.
 */
package com.weldano.sunmobile;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.HomeApiResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Staying logged in: core.TokenInterceptor, installed on the app's OkHttp client, refreshes the token.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        // The token life is a static setting on ApiServer, so it goes back to 0 after each test;
        // otherwise a 1-second life set by one test would carry into the next.
        ApiServer.setTokenLifeSeconds(0);
    }

    /** Loads the home page through the app and returns the code it got (0 = success). */
    private int loadHome() {
        // The one-slot array lets the anonymous callback hand its result back. It stays null until
        // either callback runs, and that is what the wait below polls.
        final Object[] result = new Object[1];
        new AppActionImpl(RuntimeEnvironment.getApplication()).getHome(new IActionCallbackListener<HomeApiResponse>() {
            @Override
            public void onSuccess(HomeApiResponse data, Object... extras) {
                result[0] = data.getCode();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Failures arrive as a string code and are parsed to an int, so a non-numeric code
                // would throw here rather than return.
                result[0] = Integer.valueOf(errorCode);
            }
        });
        TestSupport.waitFor("the home page", () -> result[0] != null);
        return (Integer) result[0];
    }

    @Test
    public void tokenPastItsAgeIsRefreshedBeforeTheRequest() throws InterruptedException {
        ApiServer.setTokenLifeSeconds(1);
        TestSupport.loginDemo();
        String first = CoreConstants.TOKEN;
        // 2.1 seconds is past the 1-second life set above, so the token is already stale before
        // the request goes out.
        Thread.sleep(2100);
        assertEquals(0, loadHome());
        assertNotEquals(first, CoreConstants.TOKEN);
    }

    @Test
    public void tokenRefusedByTheServerIsRefreshedAndTheRequestRetried() {
        TestSupport.loginDemo();
        String first = CoreConstants.TOKEN;
        JsonObject row = server.store().find("tokens", "token", first);
        // Only the server's row is aged, with its create time set to 0. The app learns of the
        // stale token from the server's reply and must refresh it, then repeat the request.
        row.addProperty("create_timestamp", 0L);
        assertEquals(0, loadHome());
        assertNotEquals(first, CoreConstants.TOKEN);
    }
}
