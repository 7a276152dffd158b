/*
 * Drives the mine tab's live button in Robolectric against the test server's store. Tests log in a
 * seeded user, reach a screen by tapping or by building the started activity from its intent, and
 * then check both the screen and the rows the store now holds. liveButton builds the main menu
 * once per test and reuses it, so later taps in the same test land on the same menu and its mine
 * fragment. setUp grants camera and audio on the application shadow, and tearDown clears
 * AppConstants.needLive so a flag set during one test does not carry into the next.
 */
package com.weldano.sunmobile.live;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.xiaozhibo.push.camera.TCLivePublisherActivity;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.mine.MineFragment;
import com.weldano.sunmobile.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apiserver.Req;
import apiserver.Store;

import static com.weldano.sunmobile.live.LiveSupport.tap;
import static com.weldano.sunmobile.live.LiveSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Becoming an anchor from the mine tab's live button: the agreement, the real-name identification with a staff
 * member, applying for a live, and starting an approved one; authorising the anchor's payment accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorTest {

    /**
     * Shared store of the test server; tests read the rows the app's requests leave in it.
     */
    private Store store;
    private Application app;
    /**
     * Built on the first liveButton call and kept, so a second call taps the same menu instead of
     * opening another one.
     */
    private MainMenuActivity menu;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the live button usually goes straight on; the agreement test denies
        // the camera again to drive the request path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Static flag on AppConstants, reset here because it outlives the test instance.
        AppConstants.needLive = false;
    }

    /** Taps the mine tab's live button and opens the screen it leads to. */
    private <T extends Activity> T liveButton(Class<T> type) {
        // The mine tab is selected only when the menu is first built; later calls find its
        // fragment already shown.
        if (menu == null) {
            menu = LiveSupport.menu();
            tap(menu.findViewById(R.id.rb_menu_mine));
        }
        // The fragment is looked up by its simple class name as tag, so the tab must already have
        // been selected.
        View tab = menu.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName()).getView();
        tap(tab.findViewById(R.id.mine_live_tv));
        // A null type only taps and returns null, for taps that ask for a permission or show a
        // dialog instead of starting a screen.
        return type == null ? null : LiveSupport.open(menu, type);
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    // J9, J10
    @Test
    public void anAnchorAgreesThenIdentifiesWithAStaffMember() {
        // The demo user has id 1, which the store queries below filter on.
        TestSupport.loginDemo();
        // the first tap asks for the camera; once it is granted, the tab goes on to the agreement
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied, this tap only requests permissions, recorded on the menu's
        // shadow.
        liveButton(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A new int array is all zeros, and zero equals PERMISSION_GRANTED, so the menu sees every
        // requested permission granted.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        LiveAgreementActivity agreement = LiveSupport.open(menu, LiveAgreementActivity.class);
        assertEquals("file:///android_asset/agreement.htm", shadowOf((WebView) agreement.findViewById(R.id.webView_Content)).getLastLoadedUrl());
        View next = agreement.findViewById(R.id.btn_identifynextStep);
        // The next-step button starts disabled and is enabled by ticking the agreement box.
        assertFalse(next.isEnabled());
        tap(agreement.findViewById(R.id.ll_check));
        tap(next);
        LiveNameIdentifyActivity identify = LiveSupport.open(agreement, LiveNameIdentifyActivity.class);
        // The account name field is filled from the logged-in account, here demo.
        assertEquals("demo", text(identify, R.id.et_liveIdentityAcountName));

        // the staff member is picked from the staff list
        tap(identify.findViewById(R.id.tv_identifyIndoorStarf));
        Intent pick = LiveSupport.started(identify, LiveStaffSelActivity.class);
        // The staff picker is built from the very intent identify started, so it sees the same
        // extras.
        LiveStaffSelActivity staff = org.robolectric.Robolectric.buildActivity(LiveStaffSelActivity.class, pick).setup().get();
        ListView list = staff.findViewById(R.id.include_loadmore_lv);
        assertEquals("Henry Zhao|Training", LiveSupport.rows(list, 2).get(1));
        // Position 1 is the second row, the one whose text was just checked.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(staff.isFinishing());
        // Hands the picker's result back to identify as the system would deliver it to
        // onActivityResult.
        shadowOf(identify).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        assertEquals("Henry Zhao", text(identify, R.id.tv_identifyIndoorStarf));

        fill(identify, R.id.et_liveIdentityRealName, "Demo User");
        fill(identify, R.id.et_liveIdentityPhone, "13900000001");
        fill(identify, R.id.et_liveIdentifyId, "11010519850612123X");
        tap(identify.findViewById(R.id.btn_identifyCommit));
        TestSupport.waitFor("the result", () -> identify.findViewById(R.id.ll_identifyResult).getVisibility() == View.VISIBLE);
        // The picked staff member is stored by id, 2 for the row chosen, and the application
        // starts at status 1.
        JsonObject apply = store.list("liveApplies", "userId", 1).get(0);
        assertEquals(2, apply.get("backofficeId").getAsInt());
        assertEquals(1, apply.get("status").getAsInt());

        // until the staff decide, the live button shows the identification waiting
        LiveAgreementActivity waiting = liveButton(LiveAgreementActivity.class);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.include_resultLayout).getVisibility());
    }

    // J9's checks
    @Test
    public void theIdentificationNeedsAMobileAValidIdAndAStaffMember() {
        TestSupport.loginDemo();
        LiveNameIdentifyActivity identify = org.robolectric.Robolectric.buildActivity(LiveNameIdentifyActivity.class).setup().get();
        fill(identify, R.id.et_liveIdentityRealName, "Demo User");
        fill(identify, R.id.et_liveIdentityPhone, "12345");
        // Each round fixes one more field: round 0 has a five-digit phone and gets the phone hint;
        // round 1 has a valid phone but an ID differing in its last character and gets the ID
        // check; round 2 passes both and is stopped only for lacking a staff member.
        String[] ids = {"11010519850612123X", "110105198506121231", "11010519850612123X"};
        String[] phones = {"12345", "13900000001", "13900000001"};
        int[] toasts = {R.string.live_phonecheck_hint, R.string.live_identifycheck, R.string.live_select_indoor_starf};
        for (int i = 0; i < toasts.length; i++) {
            fill(identify, R.id.et_liveIdentityPhone, phones[i]);
            fill(identify, R.id.et_liveIdentifyId, ids[i]);
            tap(identify.findViewById(R.id.btn_identifyCommit));
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // None of the three refused commits creates an application row.
        assertTrue(store.list("liveApplies", "userId", 1).isEmpty());
    }

    /** Picks hour:00 tomorrow in the date picker the time field opens. */
    private static void pickTime(LiveApplyActivity apply, int fieldId, int hour) {
        // Tapping the time field opens the picker dialog read below as the latest dialog.
        tap(apply.findViewById(fieldId));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // The whole dialog tree is flattened so wheels and the confirm view can be found by type
        // and text.
        collect(picker.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        TextView sure = null;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                sure = (TextView) v;
            }
        }
        // The fourth wheel in tree order takes the hour; the other wheels keep the values they
        // open with, which the apply test reads as tomorrow at minute 00.
        wheels.get(3).setValue(hour);
        // Confirming writes the picked time into the field and lets the screen compare start and
        // end.
        sure.performClick();
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        // A NumberPicker's own children are not visited, so its inner input text never shows up
        // among the collected views.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    // J11
    @Test
    public void anIdentifiedAnchorAppliesForALiveTomorrow() {
        // The second seeded user, id 2, is already identified, so the live button opens the apply
        // screen.
        TestSupport.login("lily", "lily123");
        LiveApplyActivity apply = liveButton(LiveApplyActivity.class);
        // The name and phone are filled from a reply, so the test waits until the name arrives.
        TestSupport.waitFor("what the application starts from", () -> "Lily Chen".equals(text(apply, R.id.et_liveIdentityRealName)));
        assertEquals("13800000002", text(apply, R.id.et_liveIdentityPhone));

        // the end must come after the start
        pickTime(apply, R.id.et_time_open, 10);
        // An end at 9:00 before a start at 10:00 is refused with a toast.
        pickTime(apply, R.id.et_time_end, 9);
        assertEquals("结束时间必须晚于开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(apply, R.id.et_time_end, 11);
        fill(apply, R.id.et_theme, "Closing techniques");
        tap(apply.findViewById(R.id.btn_identifyCommit));
        TestSupport.waitFor("the application", () -> apply.isFinishing());
        assertEquals(app.getString(R.string.live_apply_commitsuccess), ShadowToast.getTextOfLatestToast());
        JsonObject audit = store.list("liveAudits", "title", "Closing techniques").get(0);
        // Tomorrow is 86400000 ms, 24 hours, past now, formatted as a date in the default time
        // zone, matching how the picker's day was formed.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 10:00:00", audit.get("livestarttime").getAsString());
        assertEquals(tomorrow + " 11:00:00", audit.get("liveendtime").getAsString());
        // A new live application is stored at status 3.
        assertEquals(3, audit.get("status").getAsInt());
    }

    // J12
    @Test
    public void anApprovedLiveStartsOnlyWithinItsPeriod() {
        TestSupport.login("lily", "lily123");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // 3600000 ms is one hour: this audit runs from one to two hours ahead, and the next from
        // an hour ago to an hour ahead; status 1 marks both approved.
        int later = store.insert("liveAudits", "id", Req.obj("userId", 2, "title", "Evening Q&A", "phone", "", "idcard", "",
                "livestarttime", format.format(new Date(now + 3600000)), "liveendtime", format.format(new Date(now + 7200000)),
                "status", 1)).get("id").getAsInt();
        int current = store.insert("liveAudits", "id", Req.obj("userId", 2, "title", "Lunch talk", "phone", "", "idcard", "",
                "livestarttime", format.format(new Date(now - 3600000)), "liveendtime", format.format(new Date(now + 3600000)),
                "status", 1)).get("id").getAsInt();

        // Row 0 is the later live and row 1 the current one, as the intent check below confirms.
        for (int row : new int[]{0, 1}) {
            // The previous dialog is kept so the wait can tell when a new one has been shown for
            // this tap.
            Dialog before = ShadowAlertDialog.getLatestAlertDialog();
            liveButton(null);
            TestSupport.waitFor("the lives to start", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ListView lives = dialog.findViewById(R.id.lv);
            // Both approved lives are listed, whether or not their period has begun.
            assertEquals(2, lives.getAdapter().getCount());
            lives.performItemClick(lives.getAdapter().getView(row, null, lives), row, row);
            tap(dialog.findViewById(R.id.live_btn_sure));
            Intent open = LiveSupport.started(menu, LiveApplyActivity.class);
            // The chosen row's audit id reaches the apply screen as the liveId extra.
            assertEquals(row == 0 ? later : current, open.getIntExtra("liveId", 0));
            LiveApplyActivity result = org.robolectric.Robolectric.buildActivity(LiveApplyActivity.class, open).setup().get();
            TestSupport.waitFor("the result", () -> app.getString(R.string.live_apply_result_success).equals(text(result, R.id.tv_result)));
            tap(result.findViewById(R.id.btn_identifyCommit));
            // The later live is refused with the timeout toast; the current one starts the
            // publisher with its id and title and closes the result screen.
            if (row == 0) {
                TestSupport.waitFor("the refusal", () -> app.getString(R.string.live_open_timeout).equals(ShadowToast.getTextOfLatestToast()));
            } else {
                Intent publisher = LiveSupport.started(result, TCLivePublisherActivity.class);
                assertEquals(current, publisher.getIntExtra("liveannouncementsId", 0));
                assertEquals("Lunch talk", publisher.getStringExtra("title"));
                assertTrue(result.isFinishing());
            }
        }
    }

    @Test
    public void authorisingPaymentAccountsIsRefusedAsThePaymentStandInsAnswerUnpaid() {
        TestSupport.login("lily", "lily123");
        // Calls the live actions directly, without any screen, and reads each listener answer as
        // text.
        LiveActionImpl live = new LiveActionImpl(app);
        Object[] answers = {TestSupport.answer(live::getAlipayAuthInfo),
                TestSupport.answer(l -> live.loginAuth("auth_code=A1&user_id=2088", l)),
                TestSupport.answer(l -> live.wechatAuth("W1", l))};
        for (Object answer : answers) {
            // The answer itself is the assertion message, so a failure shows what came back.
            assertTrue(String.valueOf(answer), String.valueOf(answer).startsWith("failed: 1 Payment accounts can't be authorised"));
        }
    }
}
