/*
 * Exercises the mine tab of the main menu and the screens it opens, against the local API server's
 * store with the demo user logged in. Screens are reached the same way each time: click advances
 * the clock past the double-tap guard and taps, then open waits for the started intent and builds
 * that activity, so a test walks a chain of screens by passing each built activity to the next
 * open. Lists are read as text through their adapters, and waitRows polls until every expected
 * text appears. Some tests skip the screens and call the action classes through
 * TestSupport.answer, then check the store or the reply.
 */
package com.weldano.sunmobile.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.main.LoginActivity;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineDetailApiResponse;
import com.weldano.sunmobile.model.api.MineNoteApiResponse;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab: profile, avatar, nickname and signature, settings, feedback, password, downloads, collections,
 * notes, likes received, relations, discovering people, points, and the study / test / training history.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Used for the popup window, the cache directory, strings, and the intents started through the
     * application rather than an activity.
     */
    private Application app;
    /**
     * Its store is read to check what each action changed and written to seed rows.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // the double-tap guard's last tap time is static: left from an earlier test it would swallow taps
        Field lastClick = AppUtil.class.getDeclaredField("lastClickTime");
        // The field is private, so reflection has to open it before it can be written.
        lastClick.setAccessible(true);
        // Long.MIN_VALUE / 2 puts the last tap far in the past; if the guard subtracts this from
        // the current time, halving keeps the result from overflowing, where MIN_VALUE itself
        // would wrap around to a negative gap.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        // The server is started first, and the demo login comes last.
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        TestSupport.loginDemo();
    }

    // ---- helpers ----

    /** The main menu switched to the mine tab; returns the tab's view. */
    private MainMenuActivity menu;

    private View mineTab() {
        // A new main menu is built on each call and kept in the menu field, which openFromTab and
        // mineTabView read; after logging in as another user, calling this again points them at
        // the new user's tab.
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        click(menu.findViewById(R.id.rb_menu_mine));
        // what the main menu starts by itself (not from this tab)
        while (shadowOf(menu).getNextStartedActivity() != null) {
        }
        // The tab fragment is found by a tag equal to its class's simple name.
        Fragment tab = menu.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
        return tab.getView();
    }

    /** A tap as a user makes it, past the app's double-tap guard. */
    private static void click(View view) {
        // Moving the clock a second ahead before each tap keeps the double-tap guard from taking
        // it as a repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // The condition is already true; the call is kept for its pass over pending work, so what
        // the tap posted can run before click returns.
        TestSupport.waitFor("the tap", () -> true);
    }

    /** Taps view (from the mine tab or a screen) and opens the screen it starts, checked to be of type. */
    private <T extends Activity> T open(Activity from, View view, Class<T> type) {
        click(view);
        // peek rather than get, so the intent stays queued for startedFrom, which takes it and
        // checks it against type.
        TestSupport.waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, TestSupport.startedFrom(from, type)).setup().get();
    }

    private <T extends Activity> T openFromTab(int viewId, Class<T> type) {
        // Needs mineTab to have run first, since it reads the menu field.
        return open(menu, mineTabView(viewId), type);
    }

    private View mineTabView(int id) {
        // The tab is looked up again each time rather than kept, so it always belongs to the
        // current menu.
        return menu.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName()).getView().findViewById(id);
    }

    /** The texts of the rows of a list, as its adapter draws them. */
    private static List<String> rows(ListView list) {
        // Each row is drawn fresh with no convertView, and its texts are joined with "|"; a row
        // showing 120 and 2 gives "120|2", and a list with no adapter yet gives an empty list.
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.join("|", texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first, so texts come in layout order; views that are neither text views nor groups
        // add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static boolean anyContains(List<String> rows, String text) {
        // A substring match, so the text may be only part of a longer row.
        for (String row : rows) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the list shows rows that contain each text, and returns them. */
    private static List<String> waitRows(ListView list, String... texts) {
        // Rows are rebuilt on every poll because the adapter changes as replies arrive, and are
        // read once more after the wait for the caller.
        TestSupport.waitFor("rows " + String.join(", ", texts), () -> {
            for (String text : texts) {
                if (!anyContains(rows(list), text)) {
                    return false;
                }
            }
            return true;
        });
        return rows(list);
    }

    private static ListView list(Activity activity) {
        // Screens here share the include_loadmore_lv id for their list.
        return activity.findViewById(R.id.include_loadmore_lv);
    }

    private static ListView list(Fragment fragment) {
        // A page fragment's view may not exist until the pager lays it out, hence the wait before
        // the lookup.
        TestSupport.waitFor("the list of " + fragment.getClass().getSimpleName(), () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.include_loadmore_lv);
    }

    /** The page fragment at position of a pager built from a FragmentPagerAdapter. */
    private static Fragment page(ViewPager pager, int position) {
        // Switching makes the pager create the page; instantiateItem then returns the fragment the
        // adapter already added under its tag instead of a new one.
        pager.setCurrentItem(position);
        TestSupport.waitFor("page " + position, () -> true);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static void topRight(Activity activity) {
        // The top bar's right-hand button is the save or send action of the edit screens these
        // tests use.
        click(activity.findViewById(R.id.topbar_tv_right1));
    }

    private JsonObject user(int userId) {
        return server.store().find("users", "userId", userId);
    }

    private boolean follows(int userId, int targetUserId) {
        // Scans every follow row of userId for the target; with no matching row the result is
        // false.
        for (JsonObject a : server.store().list("attentions", "userId", userId)) {
            if (a.get("targetUserId").getAsInt() == targetUserId) {
                return true;
            }
        }
        return false;
    }

    // ---- J1: the tab ----

    @Test
    public void mineTabShowsTheProfileAndEachRowOpensItsScreen() {
        View tab = mineTab();
        assertEquals("Demo User M", ((TextView) tab.findViewById(R.id.mine_nickname_sex_tv)).getText().toString());
        assertEquals("Learning every day", ((TextView) tab.findViewById(R.id.mine_autograph_tv)).getText().toString());
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i].
        int[] ids = {R.id.mine_head_img_civ, R.id.tv_praise_user, R.id.mine_download_tv, R.id.mine_collect_tv, R.id.mine_note_tv,
                R.id.mine_interpersonal_ll, R.id.mine_study_ll, R.id.mine_test_ll, R.id.mine_train_ll, R.id.mine_integral_ll,
                R.id.mine_set_ll};
        Class<?>[] screens = {MineInfoActivity.class, MineZanUserListActivity.class, MineDownloadActivity.class,
                MineCollectActivity.class, MineNoteListActivity.class, MineAttentionActivity.class, MineStudyHistoryActivity.class,
                MineTestHistoryActivity.class, MineTrainHistoryActivity.class, MineIntegralActivity.class, MineSettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(tab.findViewById(ids[i]));
            // getNextStartedActivity consumes the intent, so each round checks only what its own
            // tap started.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    // ---- J3, J5: my profile, nickname and signature ----

    @Test
    public void profileShowsMyDetailsAndSavesANewNickname() {
        mineTab();
        MineInfoActivity info = openFromTab(R.id.mine_head_img_civ, MineInfoActivity.class);
        TextView nickname = info.findViewById(R.id.mine_info_nickname_tv);
        // The profile fills in from a server reply, so the wait keys on the nickname's text.
        TestSupport.waitFor("the profile", () -> "Demo".equals(nickname.getText().toString()));
        assertEquals("demo", ((TextView) info.findViewById(R.id.mine_info_account_tv)).getText().toString());
        assertEquals("Sales", ((TextView) info.findViewById(R.id.mine_info_department_tv)).getText().toString());

        // The editor opens prefilled with the current nickname.
        PublicEditActivity edit = open(info, info.findViewById(R.id.mine_info_nickname_ll), PublicEditActivity.class);
        EditText input = edit.findViewById(R.id.et_input_public);
        assertEquals("Demo", input.getText().toString());
        input.setText("Dee");
        topRight(edit);
        // Saving changes both the stored user and the logged-in user kept in AppConstants.
        TestSupport.waitFor("the nickname saved", edit::isFinishing);
        assertEquals("Dee", user(1).get("nickName").getAsString());
        assertEquals("Dee", AppConstants.loginUserEntity.getNickName());
        // The editor's result is passed back by hand with its code and intent, and only then does
        // the profile's nickname view change.
        shadowOf(info).receiveResult(shadowOf(info).peekNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Dee", nickname.getText().toString());
    }

    // ---- J4: avatar ----

    @Test
    public void avatarPickedFromTheAlbumIsUploaded() throws Exception {
        mineTab();
        MineInfoActivity info = openFromTab(R.id.mine_head_img_civ, MineInfoActivity.class);
        click(info.findViewById(R.id.mine_info_head_civ));
        // The avatar tap opens a popup; its album item starts a pick for result with the album
        // request code.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album_popup));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SelectPicUtil.REQUEST_ALBUM, pick.requestCode);

        // A real 40 by 30 PNG is written to the cache so the upload has an image file to read.
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's reply is delivered as RESULT_OK with the file's URI as its data.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored image path gets the head upload prefix once the upload is done, and fetching
        // that path must return HTTP 200.
        TestSupport.waitFor("the avatar uploaded", () -> user(1).get("userImg").getAsString().startsWith("resources/upload/head/"));
        assertEquals(200, TestSupport.status(user(1).get("userImg").getAsString()));
    }

    // ---- settings, J6 feedback, J7 password ----

    @Test
    public void settingsKeepTheSwitchesAndLogOut() {
        mineTab();
        MineSettingActivity settings = openFromTab(R.id.mine_set_ll, MineSettingActivity.class);
        CheckBox wifi = settings.findViewById(R.id.mine_setting_wifi_cb);
        // Wi-Fi starts checked; one tap each turns Wi-Fi off and voice on, and the saved states
        // are read back through IMineActionImpl.
        assertTrue(wifi.isChecked());
        wifi.performClick();
        ((CheckBox) settings.findViewById(R.id.mine_setting_voice_cb)).performClick();
        assertFalse(IMineActionImpl.getWifiState(app));
        assertTrue(IMineActionImpl.getVoiceState(app));

        // The first stored token is remembered, so the test can check that logging out deletes it.
        String token = server.store().list("tokens").get(0).get("token").getAsString();
        click(settings.findViewById(R.id.mine_setting_logout_tv));
        // Logout starts the login screen through the application, not through the settings
        // activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestSupport.waitFor("the session ended", () -> server.store().find("tokens", "token", token) == null);
    }

    @Test
    public void aboutSendsFeedback() {
        mineTab();
        MineSettingActivity settings = openFromTab(R.id.mine_set_ll, MineSettingActivity.class);
        MineWithAppActivity about = open(settings, settings.findViewById(R.id.mine_setting_about_tv), MineWithAppActivity.class);
        // Feedback uses the same PublicEditActivity as the nickname, sent with the top bar's
        // right-hand button.
        PublicEditActivity edit = open(about, about.findViewById(R.id.ll_feedback_with), PublicEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_input_public)).setText("Please add dark mode");
        topRight(edit);
        // Exactly one feedback row must appear, carrying the text and user 1.
        TestSupport.waitFor("the feedback", () -> server.store().list("feedbacks").size() == 1);
        JsonObject feedback = server.store().list("feedbacks").get(0);
        assertEquals("Please add dark mode", feedback.get("content").getAsString());
        assertEquals(1, feedback.get("userId").getAsInt());
    }

    @Test
    public void changingThePasswordNeedsTheRightOldOneThenLogsOut() {
        mineTab();
        MineSettingActivity settings = openFromTab(R.id.mine_set_ll, MineSettingActivity.class);
        ModifiedPasswordActivity change = open(settings, settings.findViewById(R.id.mine_setting_password_tv), ModifiedPasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_input_original)).setText("wrong");
        ((EditText) change.findViewById(R.id.et_input_new)).setText("secret9");
        ((EditText) change.findViewById(R.id.et_input_again_new)).setText("secret9");
        // With a wrong old password the stored password stays demo123 and no screen is started.
        click(change.findViewById(R.id.tv_modified_ok));
        TestSupport.waitFor("the refusal", () -> true);
        assertEquals("demo123", user(1).get("password").getAsString());
        assertNull(shadowOf(app).peekNextStartedActivity());

        ((EditText) change.findViewById(R.id.et_input_original)).setText("demo123");
        // The new and repeated fields still hold secret9; only the old password was corrected.
        click(change.findViewById(R.id.tv_modified_ok));
        TestSupport.waitFor("the new password", () -> "secret9".equals(user(1).get("password").getAsString()));
        // After the change the app starts the login screen, and logging in with the new password
        // has to work.
        TestSupport.waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestSupport.login("demo", "secret9");
    }

    // ---- J8: downloads ----

    @Test
    public void downloadedCoursesAreListedAndDeleted() {
        // The course has an empty resource list, so the download entry holds the course alone.
        CourseEntity course = new CourseEntity();
        course.setCourseId(1);
        course.setCourseName("Product basics");
        List<CourseResEntity> res = new ArrayList<>();
        course.setDownloadResList(res);
        // as the course screen keeps a course it downloads, for the logged-in user
        DownloadTaskManager.getImpl().getCourseDbId(course);
        DownloadTaskManager.getImpl().addCourse(course);
        // course 2's resource 34 and course 23's resource 4 are kept under different ids
        CourseResEntity res34 = new Gson().fromJson(Req.obj("resId", 34), CourseResEntity.class);
        CourseResEntity res4 = new Gson().fromJson(Req.obj("resId", 4), CourseResEntity.class);
        DownloadTaskManager.getImpl().getResDbId(2, res34);
        DownloadTaskManager.getImpl().getResDbId(23, res4);
        // These pairs are chosen because 2 then 34 and 23 then 4 both read 234 when written one
        // after the other; they must still get different ids.
        assertNotEquals(res34.getDbId(), res4.getDbId());

        mineTab();
        MineDownloadActivity downloads = openFromTab(R.id.mine_download_tv, MineDownloadActivity.class);
        ListView list = downloads.findViewById(R.id.lv_loadmore_swipe);
        // The row of the downloaded course is found by name, and its delete control by its exact
        // text.
        waitRows(list, "Product basics");
        View row = list.getAdapter().getView(0, null, list);
        click(findText(row, "删除"));
        // Deleting empties both the shown list and the download manager's course list.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(DownloadTaskManager.getImpl().getCourseList().isEmpty());
    }

    private static View findText(View view, String text) {
        // Depth-first search for the first text view whose whole text equals text; null when none
        // matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- J9: collections by tag ----

    @Test
    public void collectionsAreListedByKindAndTag() {
        AppActionImpl appAction = new AppActionImpl(app);
        // Three collections are made by the demo user: courses 2 and 1 (kind C) and note 3 (kind
        // N).
        TestSupport.answer(l -> appAction.collect("C", 2, l));
        TestSupport.answer(l -> appAction.collect("C", 1, l));
        TestSupport.answer(l -> appAction.collect("N", 3, l));
        // The collect row of course 1 is tagged Work, and the reply's code must be 0.
        int collectId = server.store().find("collects", "targetId", 1).get("collectId").getAsInt();
        assertEquals(0, ((ApiResponse) TestSupport.answer(l -> appAction.saveTag("Work", collectId, l))).getCode());

        mineTab();
        MineCollectActivity collect = openFromTab(R.id.mine_collect_tv, MineCollectActivity.class);
        // Course collections live in the fragment tagged course; its pager has two pages, page 0
        // lists both courses and page 1, titled Work, only the tagged one.
        TestSupport.waitFor("the course tab", () -> collect.getSupportFragmentManager().findFragmentByTag("course") != null);
        ViewPager pager = collect.getSupportFragmentManager().findFragmentByTag("course").getView().findViewById(R.id.vp_context);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Work", pager.getAdapter().getPageTitle(1));
        waitRows(list(page(pager, 0)), "Product basics", "Talking to customers");
        List<String> tagged = waitRows(list(page(pager, 1)), "Product basics");
        assertEquals(1, tagged.size());

        // Switching to notes brings in the fragment tagged note, whose first page lists the
        // collected note.
        click(collect.findViewById(R.id.mine_collect_note_tv));
        ViewPager notes = collect.getSupportFragmentManager().findFragmentByTag("note").getView().findViewById(R.id.vp_context);
        waitRows(list(page(notes, 0)), "Closing a sale");
    }

    // ---- J10, J11: notes ----

    @Test
    public void myNotesAreListedAndSearched() {
        mineTab();
        MineNoteListActivity notes = openFromTab(R.id.mine_note_tv, MineNoteListActivity.class);
        // Two notes are listed, and the newer-listed one, Meeting tips, is first.
        List<String> rows = waitRows(list(notes), "Meeting tips", "Product basics");
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("Meeting tips"));

        SearchModuleActivity search = open(notes, notes.findViewById(R.id.topbar_tv_right1), SearchModuleActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("customer");
        click(search.findViewById(R.id.topbar_tv_search));
        // The result fragment is the same object for both searches, so its list is reused for the
        // second one.
        Fragment result = search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl);
        // The first search, for customer, matches nothing; the wait only needs the result view to
        // exist.
        TestSupport.waitFor("no match", () -> result.getView() != null);
        // the first search's reply must not land after the second's
        TestSupport.settle();
        ((EditText) search.findViewById(R.id.search_et)).setText("listen");
        click(search.findViewById(R.id.topbar_tv_search));
        // The second search finds the one note whose body, beginning "Listen first", contains the
        // word.
        assertEquals(1, waitRows(list(result), "Meeting tips").size());
    }

    @Test
    public void aNoteIsPraisedCollectedAndEdited() {
        mineTab();
        MineNoteListActivity notes = openFromTab(R.id.mine_note_tv, MineNoteListActivity.class);
        ListView list = list(notes);
        waitRows(list, "Meeting tips");
        // An item click with a null view at position 0 is enough to start the note's detail.
        list.performItemClick(null, 0, 0);
        Intent toDetail = shadowOf(notes).getNextStartedActivity();
        MineNoteDetailActivity detail = Robolectric.buildActivity(MineNoteDetailActivity.class, toDetail).setup().get();
        TextView content = detail.findViewById(R.id.tv_note_content);
        TestSupport.waitFor("the note", () -> content.getText().toString().startsWith("Listen first"));

        click(detail.findViewById(R.id.mine_note_praise_tv));
        // The like is stored under target 2 with kind N.
        TestSupport.waitFor("the like", () -> server.store().list("zans", "targetId", 2).size() == 1);
        assertEquals("N", server.store().list("zans", "targetId", 2).get(0).get("type").getAsString());

        // the author's collect button collects the note, then takes it back
        click(detail.findViewById(R.id.topbar_tv_right2));
        // settle rather than a wait: the collect must be stored before the second tap takes it
        // back.
        TestSupport.settle();
        assertEquals(1, server.store().list("collects", "targetId", 2).size());
        click(detail.findViewById(R.id.topbar_tv_right2));
        // The second tap removes the row; the toast shows the reply was handled.
        TestSupport.waitFor("the collection taken back", () -> "Removed from collection".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("collects", "targetId", 2));

        // The edit screen opens prefilled with the whole note body.
        MineNoteEditActivity edit = open(detail, detail.findViewById(R.id.mine_note_edit_tv), MineNoteEditActivity.class);
        EditText body = edit.findViewById(R.id.mine_note_edit_content_et);
        assertEquals("Listen first, then ask one question at a time.", body.getText().toString());
        body.setText("Listen, then ask.");
        topRight(edit);
        TestSupport.waitFor("the note saved", edit::isFinishing);
        assertEquals("Listen, then ask.", server.store().find("notes", "noteId", 2).get("content").getAsString());
        // The editor's result code must be 0xd0; the detail is given that code and intent and then
        // shows the new body.
        assertEquals(0xd0, shadowOf(edit).getResultCode());
        shadowOf(detail).receiveResult(shadowOf(detail).peekNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Listen, then ask.", content.getText().toString());
    }

    @Test
    public void aDeletedNoteLeavesMyNotesAndANewBackgroundShowsInMyProfile() throws Exception {
        // The action class is called directly; as the casts show, TestSupport.answer hands back
        // the reply given to the listener.
        IMineActionImpl mine = new IMineActionImpl(app);
        TestSupport.answer(l -> mine.deleteNote(2, l));
        MineNoteApiResponse notes = (MineNoteApiResponse) TestSupport.answer(l -> mine.getNoteList("", l));
        // Deleting note 2 leaves a single note, note 1.
        assertEquals(1, notes.getNoteList().size());
        assertEquals(1, notes.getNoteList().get(0).getNoteId());

        File picture = new File(app.getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same kind of PNG is uploaded as the background, and the profile fetched afterwards
        // must carry the background upload prefix.
        TestSupport.answer(l -> mine.saveMineBackgroundImg(Collections.singletonList(picture), l));
        MineDetailApiResponse profile = (MineDetailApiResponse) TestSupport.answer(l -> mine.getMineDetail(1, l));
        assertTrue(profile.getUserEntity().getBgImg().startsWith("resources/upload/background/"));
    }

    // ---- J12, J3 (another's profile): likes received ----

    @Test
    public void whoLikedMyNoteIsListedAndTheirProfileFollowsAndUnfollows() {
        // Another user logs in and likes note 1, the demo user's note, and the demo user then logs
        // back in.
        TestSupport.login("tom", "tom123");
        TestSupport.answer(l -> new AppActionImpl(app).zan("N", 1, l));
        TestSupport.loginDemo();

        mineTab();
        // The likes count on the tab reads 1.
        assertEquals("1", ((TextView) mineTabView(R.id.tv_praise_user)).getText().toString());
        MineZanUserListActivity likes = openFromTab(R.id.tv_praise_user, MineZanUserListActivity.class);
        ListView list = list(likes);
        List<String> rows = waitRows(list, "Tom Wang");
        assertEquals(1, rows.size());
        View row = list.getAdapter().getView(0, null, list);
        // Following from the row stores a follow from user 1 to user 3, and the row then shows the
        // mine_friend string.
        click(row.findViewById(R.id.tv_attention_mine));
        TestSupport.waitFor("following Tom", () -> follows(1, 3));
        waitRows(list, app.getString(R.string.mine_friend));

        // The head image of the row drawn above still starts the profile of user 3.
        MineOtherInfoActivity other = open(likes, row.findViewById(R.id.civ_head_img), MineOtherInfoActivity.class);
        TextView name = other.findViewById(R.id.mine_other_name_tv);
        TestSupport.waitFor("Tom's profile", () -> "Tom Wang".equals(name.getText().toString()));
        assertEquals("Service", ((TextView) other.findViewById(R.id.mine_other_department_tv)).getText().toString());
        TextView follow = other.findViewById(R.id.mine_other_attention_tv);
        // The profile shows the mine_friend string; one tap unfollows, the label turns to
        // mine_no_attention and the follow row is gone.
        assertEquals(app.getString(R.string.mine_friend), follow.getText().toString());
        click(follow);
        TestSupport.waitFor("unfollowed", () -> app.getString(R.string.mine_no_attention).equals(follow.getText().toString()));
        assertFalse(follows(1, 3));
    }

    // ---- J13: relations ----

    @Test
    public void relationsAreSplitInFourTabsAndSearched() {
        mineTab();
        MineAttentionActivity relations = openFromTab(R.id.mine_interpersonal_ll, MineAttentionActivity.class);
        ViewPager pager = relations.findViewById(R.id.mine_interPersonal_vp);
        // The four pages hold 2, 1, 2 and 1 rows; names cuts page 1's rows down to the person's
        // name.
        assertEquals(2, waitRows(list(page(pager, 0)), "Lily Chen", "Tom Wang").size());
        assertEquals(Collections.singletonList("Lily Chen"), names(waitRows(list(page(pager, 1)), "Lily Chen")));
        assertEquals(2, waitRows(list(page(pager, 2)), "Lily Chen", "Tom Wang").size());
        assertEquals(1, waitRows(list(page(pager, 3)), "Lily Chen").size());

        // The search for tom matches exactly one person.
        SearchModuleActivity search = open(relations, relations.findViewById(R.id.topbar_tv_right1), SearchModuleActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("tom");
        click(search.findViewById(R.id.topbar_tv_search));
        Fragment result = search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl);
        assertEquals(1, waitRows(list(result), "Tom Wang").size());
    }

    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            // A row naming neither known person is kept whole, so an unexpected row still makes
            // the comparison fail.
            names.add(row.contains("Lily Chen") ? "Lily Chen" : row.contains("Tom Wang") ? "Tom Wang" : row);
        }
        return names;
    }

    // ---- J14: discover people ----

    @Test
    public void expertsAreFoundByTypeAndColleaguesByDepartment() {
        mineTab();
        MineAttentionActivity relations = openFromTab(R.id.mine_interpersonal_ll, MineAttentionActivity.class);
        // The expert screen puts a fragment in include_content_fl whose pager has one page per
        // expert type; the wait covers both the fragment and its view.
        MineFindPersonActivity experts = open(relations, relations.findViewById(R.id.mine_expert_tv), MineFindPersonActivity.class);
        TestSupport.waitFor("the expert types", () -> experts.getSupportFragmentManager().findFragmentById(R.id.include_content_fl) != null
                && experts.getSupportFragmentManager().findFragmentById(R.id.include_content_fl).getView() != null);
        ViewPager pager = experts.getSupportFragmentManager().findFragmentById(R.id.include_content_fl).getView().findViewById(R.id.vp_context);
        assertEquals("Safety experts", pager.getAdapter().getPageTitle(1));
        assertEquals(1, waitRows(list(page(pager, 0)), "Lily Chen").size());
        assertEquals(1, waitRows(list(page(pager, 1)), "Tom Wang").size());

        // The department button opens the same activity class, and here its content fragment is
        // the list itself.
        MineFindPersonActivity depart = open(relations, relations.findViewById(R.id.mine_department_tv), MineFindPersonActivity.class);
        TestSupport.waitFor("the colleagues", () -> depart.getSupportFragmentManager().findFragmentById(R.id.include_content_fl) != null);
        assertEquals(1, waitRows(list(depart.getSupportFragmentManager().findFragmentById(R.id.include_content_fl)), "Lily Chen").size());
    }

    // ---- J17: points ranking ----

    @Test
    public void pointsRankingShowsMyRankAndTheRanking() {
        mineTab();
        MineIntegralActivity points = openFromTab(R.id.mine_integral_ll, MineIntegralActivity.class);
        List<String> rows = waitRows(list(points), "Lily Chen", "Demo User", "Tom Wang");
        // the header (my points, my rank), then the ranking, most points first
        assertEquals(4, rows.size());
        // Header row: the user's 120 points and rank 2, matched as "120|" and "|2" so the numbers
        // must stand at field edges.
        assertTrue(rows.get(0).contains("120|") && rows.get(0).contains("|2"));
        // The ranking follows, the 300-point row first and the remaining known user last.
        assertTrue(rows.get(1).contains("Lily Chen") && rows.get(1).contains("300"));
        assertTrue(rows.get(3).contains("Tom Wang"));
    }

    // ---- J15: rewards over a date range ----

    @Test
    public void rewardsIGaveAreListedForTheLastThreeDays() {
        // A reward from user 1 to user 2 at the current time with a total of 6; the screen's total
        // and row show the total, not the paid money.
        server.store().insert("rewards", "rewardId", Req.obj("fromUserId", 1, "toUserId", 2, "payMoney", 4.8, "totalPrice", 6,
                "payTime", Req.now(), "payType", 1, "status", 1, "payToAnchor", 0));
        mineTab();
        // the income row is hidden by the tab (row 0), so it is tapped as the tab's click handler gets it
        click(mineTabView(R.id.mine_income_ll));
        // left at once: the screen is gone before the looper hands it the reply
        Robolectric.buildActivity(MineAccountActivity.class, TestSupport.startedFrom(menu, MineAccountActivity.class))
                .create().start().resume().pause().stop().destroy();
        // settle lets the reply meant for the destroyed screen arrive before the next screen is
        // opened.
        TestSupport.settle();
        // The second screen is the one the test checks.
        MineAccountActivity account = openFromTab(R.id.mine_income_ll, MineAccountActivity.class);
        TextView total = account.findViewById(R.id.tv_money);
        // Both sides format the total with two decimals in the default locale, 6.0 giving "6.00"
        // there.
        TestSupport.waitFor("the total", () -> total.getText().toString().equals(String.format("%.2f", 6.0)));
        // the reward of 2024 lies outside the default range
        List<String> rows = waitRows(list(account), "Lily Chen");
        assertEquals(1, rows.size());
        // The row shows the amount as negative, "-" plus the formatted total, together with the
        // mine_paystate_no string.
        assertTrue(rows.get(0).contains("-" + String.format("%.2f", 6.0)) && rows.get(0).contains(app.getString(R.string.mine_paystate_no)));
    }

    // ---- J16: live playbacks ----

    @Test
    public void livesIJoinedAndLivesIGaveAreListed() {
        // needLive is static, so it is set for this test only and reset in finally, leaving it off
        // for later tests.
        AppConstants.needLive = true;
        try {
            mineTab();
            // The live the demo user joined is listed once.
            MineJoinLiveActivity joined = openFromTab(R.id.mine_livein_ll, MineJoinLiveActivity.class);
            assertEquals(1, waitRows(list(joined), "Kick-off meeting").size());
            // Lily gave that live
            TestSupport.login("lily", "lily123");
            // mineTab builds a new menu, so openFromTab now reads the new user's tab.
            mineTab();
            MineLiveRecordeActivity given = openFromTab(R.id.mine_live_ll, MineLiveRecordeActivity.class);
            assertEquals(1, waitRows(list(given), "Kick-off meeting").size());
        } finally {
            AppConstants.needLive = false;
        }
    }

    // ---- study, test and training history ----

    @Test
    public void historyListsWhatIStudiedTestedAndAppliedFor() {
        // A passed test of module 2 with score 80 is added so that the test history has a row to
        // show.
        server.store().insert("examHistories", "actTestHistoryId",
                Req.obj("userId", 1, "moduleId", 2, "historyFinalScore", 80, "historyStatus", "P"));
        mineTab();
        MineStudyHistoryActivity study = openFromTab(R.id.mine_study_ll, MineStudyHistoryActivity.class);
        assertEquals(1, waitRows(list(study), "Product basics").size());
        MineTestHistoryActivity test = openFromTab(R.id.mine_test_ll, MineTestHistoryActivity.class);
        assertEquals(1, waitRows(list(test), "Customer service quiz").size());
        MineTrainHistoryActivity train = openFromTab(R.id.mine_train_ll, MineTrainHistoryActivity.class);
        // Both training classes are listed, and First aid comes first.
        List<String> classes = waitRows(list(train), "Spring sales camp", "First aid");
        assertTrue(classes.get(0).contains("First aid"));
    }
}
