/*
 * Robolectric tests of the app-update flow on the login screen, run against the API server
 * replacement that TestSupport provides. setUp takes that server's store, the application and a
 * demo log-in. Each test then seeds one apkVersions row through newVersion, starts LoginActivity
 * and follows the result. A past updatetime is followed to a download dialog, a bound download
 * service and an installer intent. A far-future updatetime is followed to a scheduled alarm whose
 * saved intent, delivered by hand, posts a notification.
 */
package com.weldano.sunmobile.update;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.main.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import apiserver.Req;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App update: the newest version offered on the login screen, downloaded and handed to the installer; and the
 * reminder for a version announced for later.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Relative path stored as the row's url. The download intent prefixes it with
     * ApiConstants.API_URL, and the installer's data is checked only for the file name at its end.
     */
    private static final String APK = "resources/apk/sunmobile-1.0.1.apk";

    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        app = RuntimeEnvironment.getApplication();
        TestSupport.loginDemo();
    }

    /**
     * The version name "1.0.1" and the message "Faster lists" are what the dialog, reminder and
     * notification checks compare against. The tests vary only updatetime.
     */
    private void newVersion(String updatetime) {
        store.insert("apkVersions", "id", Req.obj("name", "1.0.1", "code", "1.0.1", "message", "Faster lists",
                "isUpdate", false, "isForces", 0, "updatetime", updatetime, "versiontype", 1, "url", APK));
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() {
        newVersion("2024-05-01 00:00:00");
        // Storage permission is granted up front, so the dialog's download path runs without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the download service as the system runs it for the dialog's binding
        Intent bind = new Intent(app, DownloadVersionService.class).putExtra("download_url", ApiConstants.API_URL + APK);
        // Robolectric does not create services for bindService on its own, so the service is built
        // here from the same intent the app would bind with.
        DownloadVersionService service = Robolectric.buildService(DownloadVersionService.class, bind).create().get();
        ShadowApplication shadowApp = shadowOf(app);
        // Makes a bind to this component hand back this service's binder.
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, DownloadVersionService.class),
                service.new DownloadBinder());
        // The connection callback then runs synchronously inside bindService.
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The newest-version reply arrives asynchronously, so the test polls until a dialog is
        // showing.
        TestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) dialog.findViewById(R.id.tv_title_dialog)).getText().toString());
        assertEquals("Faster lists", ((TextView) dialog.findViewById(R.id.tv_content_dialog)).getText().toString());

        dialog.findViewById(R.id.tv_sure_dialog).performClick();
        // Clicking confirm must bind exactly one connection to the download service.
        assertEquals(1, shadowApp.getBoundServiceConnections().size());
        // The shadowed bind only passes the binder and never runs the service's own onBind, so it
        // is called here with the intent carrying download_url.
        service.onBind(bind);
        TestSupport.waitFor("the installer", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The MIME type that makes the system package installer handle the file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("sunmobile-1.0.1.apk"));
    }

    @Test
    public void laterVersionSetsAReminderThatNotifiesInTheBackground() {
        // A far-future updatetime leads to the reminder instead of the download dialog.
        newVersion("2999-01-01 00:00:00");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        TestSupport.waitFor("the reminder", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The PendingIntent's saved intent carries the version name as its title extra.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("1.0.1", reminder.getStringExtra("title"));

        // the alarm goes off with the app in the background
        login.pause().stop();
        // Robolectric never fires scheduled alarms, so the receiver gets the saved intent directly
        // after the activity is stopped.
        new UpLoadService().onReceive(app, reminder);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content text is the version name taken from that extra.
        assertEquals("1.0.1", shadowOf(notification).getContentText().toString());
    }
}
