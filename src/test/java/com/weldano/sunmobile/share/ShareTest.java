/*
 * Robolectric tests of the share sheet and of the app's link entry point. The first test starts
 * the sheet through ShareActivity.jumpIntentShare, takes the started intent from the application's
 * shadow and builds the sheet from it. It then taps the friend button and, after that, the class
 * button. A Receiver on the default EventBus captures the share type that the class button posts.
 * The second test resolves a VIEW intent through the package manager and launches the activity it
 * resolves to.
 */
package com.weldano.sunmobile.share;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.utils.eventbus.ShareMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing: to WeChat (not installed here) or to the class; and the app's external entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Keeps the share type the class button posts. */
    public static class Receiver {
        /**
         * Stays null until an event arrives, so the later assertion fails both when nothing was
         * posted and when the wrong type was.
         */
        String shareType;

        @Subscribe
        public void onEvent(ShareMsgEvent event) {
            shareType = event.getShareType();
        }
    }

    @Test
    public void withoutWechatTheSheetShareToTheClass() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // jumpIntentShare starts the sheet itself; the next line picks that intent off
        // Robolectric's queue of started activities.
        ShareActivity.jumpIntentShare(app, "LIVE_ANNOUNCE", "", "Kick-off meeting",
                ShareActivity.getShareUrl(1, 0), "The year's kick-off");
        Intent open = shadowOf(app).getNextStartedActivity();
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, open).setup().get();

        // Robolectric's package manager has no WeChat installed, so this tap only shows the
        // share_cue toast and leaves the sheet open.
        sheet.findViewById(R.id.btn_share_friend).performClick();
        assertEquals(app.getString(R.string.share_cue), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isFinishing());

        Receiver receiver = new Receiver();
        // Registered just around the click and unregistered in finally, so a failing click cannot
        // leave the receiver on the process-wide default bus for later tests.
        EventBus.getDefault().register(receiver);
        try {
            sheet.findViewById(R.id.btn_share_class).performClick();
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals("LIVE_ANNOUNCE", receiver.shareType);
        // Posting the class share also finishes the sheet.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void aSunmobileLinkWakesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sunmobile://open"));
        // Resolution goes through the manifest's intent filters, so a null ResolveInfo means no
        // activity accepts the sunmobile scheme.
        ResolveInfo info = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(AwakenActivity.class.getName(), info.activityInfo.name);
        // Passes as long as create, start and resume throw nothing for the link intent.
        Robolectric.buildActivity(AwakenActivity.class, link).setup();
    }
}
