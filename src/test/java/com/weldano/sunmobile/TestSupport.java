package com.weldano.sunmobile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.AppManager;
import com.weldano.sunmobile.utils.util.AppUtil;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import apiserver.ApiServer;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Test helpers: the API server replacement on the port that res/values/config.xml names, waiting for the
 * main looper, and logging in through the app's own action class.
 */
public final class TestSupport {

    /** The port of res/values/config.xml's api_url; a run may pick another with -Dapiserver.port. */
    public static final int PORT = Integer.getInteger("apiserver.port", 18080);

    private static OkHttpClient lastClient;

    private TestSupport() {
    }

    /**
     * Starts the server replacement (once per JVM) with a fresh store from the seed file, and clears what the
     * app keeps in static state between tests (sticky events, the activity stack). When another process holds
     * the port, uses the server there and returns null.
     */
    public static ApiServer server() {
        // requests of the previous test must not answer into this one
        if (lastClient != null) {
            lastClient.dispatcher().cancelAll();
        }
        lastClient = OkHttpUtils.getInstance().getOkHttpClient();
        EventBus.getDefault().removeAllStickyEvents();
        AppManager.getAppManager().finishAllActivity();
        // the clock starts again in each test, the last tap time of AppUtil.isFastClick does not
        ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", -1000L);
        // FileProvider keeps the folders of the first test's app
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ApiServer server = null;
        try {
            server = ApiServer.start(PORT);
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
            // e.g. the README's server command runs on the port: the app talks to it, its store as it is
            System.out.println("using the API server already running on port " + PORT);
        }
        ApiConstants.API_URL = "http://127.0.0.1:" + PORT + "/";
        if (server != null) {
            server.store().reload();
        }
        return server;
    }

    /** The HTTP status of a file that the server serves at path (resources/...), as the app fetches it. */
    public static int status(String path) throws IOException {
        return ((HttpURLConnection) new URL(ApiConstants.API_URL + path).openConnection()).getResponseCode();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, at most 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app has taken the reply of every request it sent (so the next step sees the new state). */
    public static void settle() {
        waitFor("the replies", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        waitFor("the main thread", () -> true);
    }

    /** Takes the answer of an API class's call (IApiCallbackListener) or an action class's (IActionCallbackListener). */
    public static final class Listener implements IApiCallbackListener<Object>, IActionCallbackListener<Object> {
        private Object answer;

        @Override
        public void onSuccess(Object response) {
            answer = response;
        }

        @Override
        public void onSuccess(Object data, Object... extras) {
            answer = data;
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            answer = "failed: " + errorCode + " " + errorMessage;
        }
    }

    /** Makes a call with a Listener and waits for its answer: the reply, or "failed: code message". */
    public static Object answer(Consumer<Listener> call) {
        Listener listener = new Listener();
        call.accept(listener);
        waitFor("the answer", () -> listener.answer != null);
        return listener.answer;
    }

    /** Logs in through AppActionImpl.login and keeps the user and project as LoginActivity does. */
    public static UserEntity login(String name, String password) {
        Application app = RuntimeEnvironment.getApplication();
        final Object[] result = new Object[2];
        new AppActionImpl(app).login(name, password, "", "", new IActionCallbackListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data, Object... extras) {
                result[0] = data;
                if (extras != null && extras.length > 0) {
                    result[1] = extras[0];
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                result[0] = errorMessage;
            }
        });
        waitFor("log-in", () -> result[0] != null);
        if (!(result[0] instanceof UserEntity)) {
            fail("log-in failed: " + result[0]);
        }
        AppConstants.loginUserEntity = (UserEntity) result[0];
        AppConstants.selectProjectEntity = (ProjectEntity) result[1];
        return AppConstants.loginUserEntity;
    }

    /** Logs in as the seeded user. */
    public static UserEntity loginDemo() {
        return login("demo", "demo123");
    }

    /** The activity that the given one started last, checked to be of the expected class. */
    public static Intent startedFrom(Activity activity, Class<? extends Activity> expected) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started from " + activity.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return intent;
    }

    /** Puts the interceptor in front of the app's HTTP client from now on; returns the client it had. */
    public static OkHttpClient intercept(Interceptor interceptor) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        ReflectionHelpers.setField(OkHttpUtils.getInstance(), "mClient", client.newBuilder().addInterceptor(interceptor).build());
        return client;
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
