/*
 * Drives the trailers tab of the live lists through Robolectric against the test API server's
 * store. Each test opens a trailer's detail screen through the detail helper, which goes by the
 * main menu and the home page's live shortcut. It then acts on that screen and checks both what it
 * shows and the records the store holds afterwards. setUp takes the store and logs in the demo
 * user before any screen is built. tearDown switches the static live flag off again, because
 * LiveSupport.menu turns it on and it would otherwise stay on for later tests in the same process.
 */
package com.weldano.sunmobile.live;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.share.ShareActivity;
import com.weldano.sunmobile.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.Store;

import static com.weldano.sunmobile.live.LiveSupport.rows;
import static com.weldano.sunmobile.live.LiveSupport.tap;
import static com.weldano.sunmobile.live.LiveSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A trailer from the trailers tab: its detail, enrolling, and sharing it to the class.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTrailerTest {

    /**
     * The server's data, read after each action to check what enrolling and sharing wrote.
     */
    private Store store;
    private Application app;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // needLive is a static switch that LiveSupport.menu sets to true; resetting it keeps the
        // live parts hidden for tests that expect them off, such as the home page check that the
        // live sections are GONE.
        AppConstants.needLive = false;
    }

    /** The detail of the trailer in the given row of the trailers tab, loaded. */
    private static LiveTrailerDetailActivity detail(int row, String title) {
        LiveListActivity lists = LiveSupport.liveList();
        ListView list = LiveSupport.page(lists, 0).getView().findViewById(R.id.include_loadmore_lv);
        // Waits for both trailers to load; the tests pick row 0 or row 1, so both must exist
        // before the click.
        rows(list, 2);
        // Position and id are both the row index, so row 1 clicks the second trailer; the click
        // starts the detail screen, whose intent open then takes from what the list activity
        // started.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        LiveTrailerDetailActivity detail = LiveSupport.open(lists, LiveTrailerDetailActivity.class);
        // The title arrives only after the detail has loaded from the server, so waiting on the
        // expected title both syncs with the load and checks that the right trailer opened.
        TestSupport.waitFor("the detail", () -> title.equals(text(detail, R.id.topbar_tv_title)));
        return detail;
    }

    // J4
    @Test
    public void theDetailShowsClassesAndTeachersAndEnrols() {
        // Row 1 of the tab is live 1 and row 0 is live 2 (see the share test), which is why the
        // signup below is keyed by liveid 1.
        LiveTrailerDetailActivity detail = detail(1, "Q&A with the sales director");
        ListView classes = detail.findViewById(R.id.noScrollList_liveClass);
        // Each row is its visible texts joined with "|": the class number, its name, and its start
        // and end time.
        assertEquals(Arrays.asList("1|This year's targets|04月10日 15:00 – 04月10日 15:45", "2|Open questions|04月10日 15:45 – 04月10日 16:30"),
                rows(classes));
        assertTrue(rows((ListView) detail.findViewById(R.id.noScrollList_liveTeacher)).get(0).startsWith("Anna Lee|Sales director"));

        TextView enrol = detail.findViewById(R.id.tv_liveClickEnroll);
        assertTrue(enrol.isEnabled());
        tap(enrol);
        // The button turns disabled once the enrol call returns, so waiting on that syncs with the
        // server before the text and the store are checked.
        TestSupport.waitFor("the enrolment", () -> !enrol.isEnabled());
        assertEquals(app.getString(R.string.live_click_enroll_already), enrol.getText().toString());
        assertEquals(1, store.list("liveSignups", "liveid", 1).size());
        // the list shows it enrolled too
        assertTrue(rows((ListView) LiveSupport.page(LiveSupport.liveList(), 0).getView().findViewById(R.id.include_loadmore_lv), 2)
                .get(1).endsWith(app.getString(R.string.live_click_enroll_already)));
    }

    // J5
    @Test
    public void aTrailerIsSharedToTheClass() {
        // Row 0 is the trailer with id 2, so the share URL and the stored targetId both use 2.
        LiveTrailerDetailActivity detail = detail(0, "New product launch");
        // The right top-bar button starts the share sheet; its intent is read from the
        // application's started activities, and its url extra must match getShareUrl(2, 0).
        tap(detail.findViewById(R.id.topbar_tv_right1));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.getShareUrl(2, 0), open.getStringExtra("url"));
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        // Sharing to the class opens a confirm popup window; tapping its sure button sends the
        // share, and the success toast marks the end of the call.
        sheet.findViewById(R.id.btn_share_class).performClick();
        TestSupport.waitFor("the share window", () -> shadowOf(app).getLatestPopupWindow() != null);
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure_dialog));
        TestSupport.waitFor("the share", () -> app.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject share = store.list("shares", "targetType", "LIVE_ANNOUNCE").get(0);
        assertEquals(2, share.get("targetId").getAsInt());
        // Sharing leaves the detail screen open behind the sheet.
        assertFalse(detail.isFinishing());
    }
}
