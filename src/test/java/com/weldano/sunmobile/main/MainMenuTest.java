/*
 * Drives the main menu activity under Robolectric against a local API server that TestSupport
 * starts, with the demo user logged in before each test. The helpers find each tab's fragment by
 * its class's simple name and count the rows its lists show. Most checks wait through
 * TestSupport.waitFor, because list contents, the chat log-in and the time upload arrive
 * asynchronously. Static app state (the trace timer and the live flag) is reset around every test
 * so one test cannot leak into the next. The back-press and time-upload tests use Thread.sleep
 * because those features read the real clock.
 */
package com.weldano.sunmobile.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.xiaozhibo.login.TCLoginMgr;
import com.tencent.qcloud.xiaozhibo.userinfo.TCUserInfoMgr;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.ask.AskFragment;
import com.weldano.sunmobile.base.app.AppTraceTimer;
import com.weldano.sunmobile.examine.ExamineFragment;
import com.weldano.sunmobile.mine.MineFragment;
import com.weldano.sunmobile.push.PushMessageCenterActivity;
import com.weldano.sunmobile.study.StudyFragment;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu: its five tabs, the home page's ask button, push launches, leaving with back, the live chat
 * log-in and the upload of the time spent in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        // The server is started before the demo log-in, so the log-in and every screen built
        // afterwards talk to it.
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The trace timer is a static field, so without this reset a timer left by an earlier test
        // in the same JVM would carry its start time into this one.
        AppTraceTimer.mTraceTimer = null;
        TestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        // Only the live-chat test sets this static flag; clearing it keeps later tests from
        // starting the chat log-in.
        AppConstants.needLive = false;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first fragment
     * exist on return; callers pass null for a plain launch.
     */
    static MainMenuActivity open(Intent intent) {
        return Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
    }

    static Fragment tab(MainMenuActivity menu, Class<? extends Fragment> type) {
        // Returns null for a tab that was never selected, because tab fragments are added under
        // their simple class name, e.g. "StudyFragment", only when shown.
        return menu.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** The first page of a tab's pager. */
    private static Fragment firstPage(Fragment tab) {
        // Assumes the tab's layout holds a ViewPager with id vp_context that is backed by a
        // FragmentPagerAdapter.
        ViewPager pager = tab.getView().findViewById(R.id.vp_context);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    /** Rows (headers left out) of the first list or grid inside the view. */
    private static int rows(View view) {
        // A list or grid ends the search here, even with zero rows, and its children are not
        // searched.
        if (view instanceof AbsListView) {
            if (((AbsListView) view).getAdapter() == null) {
                return 0;
            }
            int count = ((AbsListView) view).getAdapter().getCount();
            // A ListView's adapter count includes its headers and footers; for example, 12 items
            // with 1 header and 1 footer gives 10 rows. Grids are counted as they are.
            return view instanceof ListView ? count - ((ListView) view).getHeaderViewsCount() - ((ListView) view).getFooterViewsCount() : count;
        }
        // Depth-first over the children: the first descendant with rows wins, so an empty list
        // earlier in the tree is passed over rather than returning 0.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int n = rows(((ViewGroup) view).getChildAt(i));
                if (n > 0) {
                    return n;
                }
            }
        }
        return 0;
    }

    private static void pick(MainMenuActivity menu, int radioId, Class<? extends Fragment> shown) {
        ((RadioButton) menu.findViewById(radioId)).performClick();
        // After the click, every tab but the chosen one must be either not yet created (null) or
        // hidden, and the chosen one must be added and visible.
        for (Class<? extends Fragment> type : java.util.Arrays.asList(HomeFragment.class, StudyFragment.class,
                ExamineFragment.class, AskFragment.class, MineFragment.class)) {
            Fragment f = tab(menu, type);
            if (type == shown) {
                assertTrue(type.getSimpleName() + " shown", f != null && f.isAdded() && !f.isHidden());
            } else {
                assertTrue(type.getSimpleName() + " hidden", f == null || f.isHidden());
            }
        }
    }

    @Test
    public void eachTabShowsItsFirstPage() {
        // Only the home tab exists at launch; the others are created by pick as their radio
        // buttons are clicked.
        MainMenuActivity menu = open(null);
        Fragment home = tab(menu, HomeFragment.class);
        assertTrue(home.isAdded() && !home.isHidden());

        pick(menu, R.id.rb_menu_study, StudyFragment.class);
        Fragment catalog = firstPage(tab(menu, StudyFragment.class));
        // The catalog rows come from a server reply, so the test polls rather than reading the
        // list once.
        TestSupport.waitFor("the study catalogs", () -> rows(catalog.getView()) > 0);

        pick(menu, R.id.rb_menu_examine, ExamineFragment.class);
        Fragment tests = firstPage(tab(menu, ExamineFragment.class));
        TestSupport.waitFor("the test list", () -> rows(tests.getView()) > 0);

        pick(menu, R.id.rb_menu_ask, AskFragment.class);
        Fragment questions = firstPage(tab(menu, AskFragment.class));
        TestSupport.waitFor("the question list", () -> rows(questions.getView()) > 0);

        pick(menu, R.id.rb_menu_mine, MineFragment.class);
        TextView name = tab(menu, MineFragment.class).getView().findViewById(R.id.mine_nickname_sex_tv);
        // The mine tab's nickname comes from the demo account used in setUp.
        assertTrue(name.getText().toString().contains("Demo User"));

        // back to home: the same fragment instance is shown again
        pick(menu, R.id.rb_menu_home, HomeFragment.class);
        // Identity comparison: switching tabs hides and shows the existing home fragment instead
        // of creating a new one.
        assertTrue(home == tab(menu, HomeFragment.class));
    }

    @Test
    public void homeAskButtonSwitchesToAskTab() {
        MainMenuActivity menu = open(null);
        ListView list = tab(menu, HomeFragment.class).getView().findViewById(R.id.include_loadmore_lv);
        // Position 0 of the header adapter is the list's first header, which holds the ask button.
        View head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        // past the fast-click guard, whose last click may be an earlier test's
        AppUtil.isFastClick();
        // One second after the recorded click, the real click below is no longer counted as a fast
        // repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        head.findViewById(R.id.home_bt_ask).performClick();
        // The ask radio must be checked as well, so the bottom bar stays in step with the tab that
        // is shown.
        assertTrue(((RadioButton) menu.findViewById(R.id.rb_menu_ask)).isChecked());
        assertTrue(tab(menu, AskFragment.class).isVisible());
        assertTrue(tab(menu, HomeFragment.class).isHidden());
    }

    @Test
    public void pushLaunchOpensMessageCentre() {
        // A launch intent with the push extra set to true makes the menu start the message centre.
        MainMenuActivity menu = open(new Intent(app, MainMenuActivity.class).putExtra("push", true));
        Intent centre = TestSupport.startedFrom(menu, PushMessageCenterActivity.class);
        // Building the centre from the captured intent checks that the menu's intent is enough to
        // start it.
        Robolectric.buildActivity(PushMessageCenterActivity.class, centre).setup();

        // a notification tapped while the menu is already open
        ActivityController<MainMenuActivity> running = Robolectric.buildActivity(MainMenuActivity.class).setup();
        // A plain launch starts nothing; this also clears Robolectric's started-activity queue
        // before the next check.
        assertEquals(null, shadowOf(running.get()).getNextStartedActivity());
        // The push extra arriving through onNewIntent must start the centre just as a fresh launch
        // does.
        running.newIntent(new Intent(app, MainMenuActivity.class).putExtra("push", true));
        TestSupport.startedFrom(running.get(), PushMessageCenterActivity.class);
    }

    private static void back(MainMenuActivity menu) {
        // Only a key-down event is dispatched, and each press is measured from its own call.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** MainMenuActivity times the presses with the real clock. */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void backTwiceWithinHalfASecondLeaves() {
        MainMenuActivity menu = open(null);
        back(menu);
        // The first press only shows the exit warning toast.
        assertEquals(app.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        // 600 ms is past the 500 ms window, so the next press is treated as a new first press.
        sleep(600);
        back(menu);
        assertFalse("a second press after 500 ms only warns again", menu.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        SecurityManager before = System.getSecurityManager();
        // System.exit would end the test JVM; this manager turns the exit into a SecurityException
        // carrying the status. Its empty checkPermission lets the manager be swapped back
        // afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This press comes within 500 ms of the previous one, so the app exits.
            back(menu);
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // Status 0 is the one passed to System.exit by the exiting press.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so a failed assertion cannot leave exit blocked for later tests.
            System.setSecurityManager(before);
        }
        assertTrue(menu.isFinishing());
    }

    @Test
    public void liveChatLogsInWithTheServedAccount() {
        // needLive turns the chat log-in on; clearing the live entity lets the wait below detect
        // the new log-in.
        AppConstants.needLive = true;
        AppConstants.loginUserEntity.setLive(null);
        open(null);
        TestSupport.waitFor("the IM log-in", () -> AppConstants.loginUserEntity.getLive() != null);
        String imId = AppConstants.loginUserEntity.getLive().getImId();
        assertFalse(imId == null || imId.isEmpty());
        // Both the log-in manager and the user-info manager must hold the same IM id that the
        // server returned.
        assertEquals(imId, TCLoginMgr.getInstance().getLastUserInfo().identifier);
        assertEquals(imId, TCUserInfoMgr.getInstance().getUserId());
    }

    @Test
    public void timeInAppIsUploadedWhenItGoesToBackground() {
        // Built with a controller, not open(), so the test can pause and stop the activity itself.
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        // sessions of 5 s or less are not kept; the timer reads the real clock
        sleep(5500);
        // Moving to the background ends the session and starts the upload.
        menu.pause().stop();
        TestSupport.waitFor("the upload", () -> !server.store().list("monitoringTimes").isEmpty());
        // Lets any further requests finish, so a second upload would show before the row count is
        // checked.
        TestSupport.settle();
        JsonObject row = server.store().list("monitoringTimes").get(0);
        assertEquals(AppConstants.loginUserEntity.getUserId(), row.get("userId").getAsInt());
        // In and out times are in milliseconds, and the gap must cover at least the 5500 ms slept
        // above.
        assertTrue(row.get("outAppDate").getAsLong() - row.get("intoAppDate").getAsLong() >= 5500);

        // the uploaded session was cleared, so the next start sends nothing again
        open(null);
        // Two seconds of main-looper time give a new upload the chance to arrive; the count must
        // stay 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, server.store().list("monitoringTimes").size());
    }
}
