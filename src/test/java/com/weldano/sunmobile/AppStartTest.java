/*
 * Drives the launch flow under Robolectric, where started activities are only recorded, so each
 * test builds the next activity itself from the intent the last one started. setUp resets shared
 * static state and the server through TestSupport.server and grants the push permissions so they
 * count as held. Helpers search the decor tree for views by id or exact text, run the main looper,
 * and fill in and submit the login form.
 */
package com.weldano.sunmobile;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.main.GuideActivity;
import com.weldano.sunmobile.main.LoginActivity;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.main.RegisterActivity;
import com.weldano.sunmobile.main.SplashActivity;
import com.weldano.sunmobile.utils.PermissionHelper;
import com.weldano.sunmobile.utils.widget.convenientbanner.ConvenientBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start up to the main menu: the launcher routes, the guide, logging in and registering, with this
 * run's server replacement or one already running on the port. Also the README's start command: it prints
 * each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs before the application is read, so each test starts with cleared static state and
        // the API URL pointing at the port.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.PERMISSIONS_PUSH);
    }

    private static void screen(Object activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
    }

    private static Intent routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen(splash);
        // The splash routes from posted work, so the main looper is run one second ahead before
        // the recorded intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next;
    }

    /** The text of the latest dialog, whichever TextView holds it. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed latest dialog gives false.
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call overwrites both fields and taps again, so one activity can be reused for several
     * attempts; the same activity is returned.
     */
    private static LoginActivity typeLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_et_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        // taps closer than AppUtil.isFastClick's interval are dropped
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.login_bt_login).performClick();
        return login;
    }

    @Test
    public void firstRunGoesThroughGuideAndLoginToMainMenu() {
        Intent next = routeFromSplash();
        // Nothing in this test has marked the user as seen yet, so the splash must route to the
        // guide.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        screen(guide);
        // the try button shows on the last of the three pages only
        ((ConvenientBanner) guide.findViewById(R.id.cb_guide_main)).setcurrentitem(2);
        // waitFor runs the main looper until a shown view with the button's id appears; findShown
        // skips copies on hidden pages.
        TestSupport.waitFor("the try button", () -> findShown(guide.getWindow().getDecorView(), R.id.btn_try_guide) != null);
        View tryButton = findShown(guide.getWindow().getDecorView(), R.id.btn_try_guide);
        tryButton.performClick();
        Intent toLogin = TestSupport.startedFrom(guide, LoginActivity.class);
        TestSupport.waitFor("guide to close", guide::isFinishing);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        screen(login);
        // Passing the guide must already have stored the first-user flag.
        assertFalse(AppActionImpl.isFirstUser(app));
        typeLogin(login, "demo", "demo123");
        TestSupport.waitFor("the log-in", login::isFinishing);
        // The main menu is built only to show that it starts and to print its screen.
        screen(Robolectric.buildActivity(MainMenuActivity.class, TestSupport.startedFrom(login, MainMenuActivity.class)).setup().get());
    }

    @Test
    public void startsWithTheServerAlreadyRunningOnThePort() {
        // Keeps this run's server on the port; once the static field is cleared, the next server()
        // call must return null, as the assertion checks.
        ApiServer own = TestSupport.server();
        // as if the README's server command had started it, not this run (null: one runs there already)
        ReflectionHelpers.setStaticField(ApiServer.class, "running", null);
        try {
            assertNull(TestSupport.server());
            firstRunGoesThroughGuideAndLoginToMainMenu();
        } finally {
            // own is null when another process already held the port, and that server is not this
            // test's to stop.
            if (own != null) {
                own.stop();
            }
        }
    }

    private static View findShown(View view, int id) {
        // isShown needs the view and all its ancestors to be visible and attached, so views on
        // hidden pages are passed over.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loginChecksAccountThenPasswordThenOpensMainMenu() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty account is rejected on the device before any request, so the dialog is checked
        // at once, without waiting.
        typeLogin(login, "", "x");
        assertTrue(dialogShows(app.getString(com.weldano.sunmobile.core.R.string.app_login_nameerror)));

        typeLogin(login, "demo", "wrong");
        // The server refuses the wrong password, so its message comes only with the reply and
        // needs waitFor.
        TestSupport.waitFor("the server's refusal", () -> dialogShows("Wrong account or password"));

        typeLogin(login, "demo", "demo123");
        TestSupport.waitFor("the log-in", login::isFinishing);
        TestSupport.startedFrom(login, MainMenuActivity.class);
    }

    @Test
    public void savedLoginGoesStraightToMainMenu() {
        // Marking the user as seen skips the guide, so the saved login decides between the main
        // menu and the login.
        AppActionImpl.saveFirstUser(app);
        TestSupport.loginDemo();
        assertEquals(MainMenuActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void withoutSavedLoginSplashOpensLogin() {
        AppActionImpl.saveFirstUser(app);
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void savedUserWithoutTokenOpensLoginOnly() {
        AppActionImpl.saveFirstUser(app);
        TestSupport.loginDemo();
        // With the user saved but the token cleared, routing must start exactly one activity, the
        // login; the null check shows no second start was recorded.
        CoreConstants.cleanToken(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TestSupport.startedFrom(splash, LoginActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void registeredAccountLogsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        screen(register);
        // a new name each run: a server replacement started beforehand keeps the accounts of earlier runs
        String name = "newbie" + System.currentTimeMillis();
        ((EditText) register.findViewById(R.id.register_et_username)).setText(name);
        ((EditText) register.findViewById(R.id.register_et_mail)).setText("newbie@example.com");
        ((EditText) register.findViewById(R.id.register_et_pwd)).setText("secret1");
        ((EditText) register.findViewById(R.id.register_et_pwdreply)).setText("secret1");
        register.findViewById(R.id.register_bt_toregister).performClick();
        TestSupport.waitFor("registration", register::isFinishing);
        // Registration reports success with a toast, not a dialog.
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        // TestSupport.login fails the test if the server refuses the new account.
        TestSupport.login(name, "secret1");
    }
}
