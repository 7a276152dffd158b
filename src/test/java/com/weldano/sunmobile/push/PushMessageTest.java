/*
 * Robolectric tests of push messages against the in-process API server that TestSupport starts,
 * with the demo user logged in before any screen is built. The first test opens the message centre
 * and checks that it clears the has-message flag and lists the groups. It then replays the intent
 * the centre started into the detail screen and taps messages there, checking what each one starts
 * and the read mark written to the store. The second test seeds a message straight into the store.
 * The third pushes a raw payload through the SDK's PushManager and checks the event bus, the
 * notification and the home dot.
 */
package com.weldano.sunmobile.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.igexin.sdk.PushManager;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.AnnounceDetailActivity;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.main.SplashActivity;
import com.weldano.sunmobile.utils.PermissionHelper;
import com.weldano.sunmobile.utils.eventbus.PushMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import apiserver.Req;
import apiserver.Store;

import static com.weldano.sunmobile.main.AnnounceTest.click;
import static com.weldano.sunmobile.main.AnnounceTest.row;
import static com.weldano.sunmobile.main.AnnounceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages: the message centre and one group with read marks and what a message opens, and a message
 * arriving through the push SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application app;
    /**
     * The server's backing data, read to check read marks and written to seed messages.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        app = RuntimeEnvironment.getApplication();
        TestSupport.loginDemo();
    }

    @Test
    public void centreShowsGroupsAndAMessageOpensWhatItPointsAt() {
        // The flag is set first so that the assertion below shows that opening the centre clears
        // it.
        PushUtils.saveHasMessage(app, true);
        PushMessageCenterActivity centre = Robolectric.buildActivity(PushMessageCenterActivity.class).setup().get();
        assertFalse(PushUtils.isHasMessage(app));
        ListView groups = centre.findViewById(R.id.include_loadmore_lv);
        // Groups load asynchronously, so waitFor polls until the adapter holds both of them.
        TestSupport.waitFor("the groups", () -> groups.getAdapter().getCount() == 2);
        View announce = row(groups, 0);
        assertEquals(app.getString(R.string.push_announce_title), text(announce, R.id.tv_push_title));
        // The announce group's number badge reads 2, matching the two messages in its detail list
        // below.
        assertEquals("2", text(announce, R.id.tv_push_number));

        groups.performItemClick(announce, 0, 0);
        // startedFrom returns the intent the centre started for the detail screen, and building
        // the detail screen with that same intent carries along whatever group the centre chose.
        Intent open = TestSupport.startedFrom(centre, PushMessageDetailActivity.class);
        PushMessageDetailActivity detail = Robolectric.buildActivity(PushMessageDetailActivity.class, open).setup().get();
        ListView messages = detail.findViewById(R.id.include_loadmore_lv);
        // two days: two messages and a date, one message and a date
        TestSupport.waitFor("the messages", () -> messages.getAdapter().getCount() == 5);
        // Rows 0 and 1 are messages, and both are tapped below, so row 2 is a date row reading
        // 2024-03-15.
        assertEquals("2024-03-15", text(row(messages, 2), R.id.tv_category_name));

        click(row(messages, 1).findViewById(R.id.rl_Push_item));
        // The start happens after an asynchronous step; peek waits for it without consuming it, so
        // startedFrom below still finds it.
        TestSupport.waitFor("the announcement", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent announcement = TestSupport.startedFrom(detail, AnnounceDetailActivity.class);
        assertEquals(2, announcement.getIntExtra("announceId", 0));
        // Tapping marks the message with id 2 as read in the store, alongside opening announcement
        // 2.
        assertEquals(1, store.find("messages", "id", 2).get("read").getAsInt());

        // a message whose announcement is gone
        click(row(messages, 0).findViewById(R.id.rl_Push_item));
        // The first row's announcement no longer exists, so the only visible result is the
        // no-resource toast.
        TestSupport.waitFor("the notice", () -> app.getString(R.string.hint_resource_no).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void classNoteMessageOpensNothing() {
        // Seeds a group C message of type RC with messageId 7, unread, dated after every other
        // message in the group so that it lands in row 0.
        store.insert("messages", "id", Req.obj("userId", 1, "messageGroup", "C", "messageType", "RC", "messageId", 7,
                "title", "Class note", "messageContent", "Notes", "createTime", "2024-03-16 08:00:00", "read", 0));
        // Only messageGroup is passed, so the detail screen loads group C by itself.
        Intent open = new Intent(app, PushMessageDetailActivity.class).putExtra("messageGroup", "C");
        PushMessageDetailActivity detail = Robolectric.buildActivity(PushMessageDetailActivity.class, open).setup().get();
        ListView messages = detail.findViewById(R.id.include_loadmore_lv);
        // the note and a date, the required course and a date
        TestSupport.waitFor("the messages", () -> messages.getAdapter().getCount() == 4);
        assertEquals("Class note", text(row(messages, 0), R.id.tv_push_title));

        // the note has no screen of its own: it is marked read and nothing is started
        click(row(messages, 0).findViewById(R.id.rl_Push_item));
        // The read flag is written asynchronously, so the test waits on the store rather than on
        // the view.
        TestSupport.waitFor("the read mark", () -> store.find("messages", "messageId", 7).get("read").getAsInt() == 1);
        // Settling runs any remaining queued work, so a late activity start would show up in the
        // assertion that follows.
        TestSupport.settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Counts the events a message posts. */
    public static class Counter {
        /**
         * Incremented once for each PushMessageEvent posted on the default EventBus while the
         * counter is registered.
         */
        int count;

        @Subscribe
        public void onEvent(PushMessageEvent event) {
            count++;
        }
    }

    @Test
    public void arrivingMessageNotifiesOnceAndLightsTheHomeDot() {
        // Push permissions are granted before any screen is set up, so the splash and menu screens
        // start with them already held.
        shadowOf(app).grantPermissions(PermissionHelper.PERMISSIONS_PUSH);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        View dot = menu.findViewById(R.id.iv_dot);
        // The dot starts hidden, so seeing it become visible proves the delivered message caused
        // it.
        assertEquals(View.GONE, dot.getVisibility());
        Counter counter = new Counter();
        // Registration sits outside the try and unregistration inside finally, so a failed wait
        // never leaves the counter on the shared default bus for later tests.
        EventBus.getDefault().register(counter);
        try {
            // The messageId 5 in this payload reappears below as the notification id.
            String payload = "{\"messageId\":5,\"title\":\"Exam tomorrow\",\"messageGroup\":\"T\",\"createTime\":\"2024-04-01 08:00:00\"}";
            assertTrue(PushManager.getInstance().deliverMessage(payload.getBytes(StandardCharsets.UTF_8)));
            TestSupport.waitFor("the dot", () -> dot.getVisibility() == View.VISIBLE);
        } finally {
            EventBus.getDefault().unregister(counter);
        }
        // A single delivery must post exactly one event and no duplicates.
        assertEquals(1, counter.count);
        assertTrue(PushUtils.isHasMessage(app));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // The notification is looked up under id 5, the payload's messageId.
        Notification notification = shadowOf(manager).getNotification(5);
        assertEquals("Exam tomorrow", shadowOf(notification).getContentText().toString());

        // the notification opens the main menu, which opens the message centre
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent is marked with push=true, and the menu below reacts to that marker by
        // opening the message centre.
        assertTrue(tap.getBooleanExtra("push", false));
        MainMenuActivity fromTap = Robolectric.buildActivity(MainMenuActivity.class, tap).setup().get();
        TestSupport.startedFrom(fromTap, PushMessageCenterActivity.class);
    }
}
