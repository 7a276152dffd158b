/*
 * Drives the ask screens end to end under Robolectric against the test server. Each test logs in
 * the demo user, opens real activities from the intents their parents started, taps views and
 * types into fields. It then waits for the app's replies and checks both what the screens list and
 * the rows in the server's store. The helpers at the end find tab pages, read question titles and
 * answers out of list adapters, and build each activity from the intent its parent sent. So most
 * tests follow the app's own path from screen to screen.
 */
package com.weldano.sunmobile.ask;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.ask.adapter.AskInfoAdapter;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.mine.MineWithAppActivity;
import com.weldano.sunmobile.model.app.ask.KnowAnswerEntity;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;


import apiserver.Req;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Questions and answers from the ask tab: the lists, asking (category, people, images), answering, accepting,
 * likes, deleting, collecting, sharing, adding text, the FAQ list and the question search.
 */
@RunWith(RobolectricTestRunner.class)
public class AskTest {

    /** The seeded pending question of the demo user (reward 5). */
    private static final int SEED_QUESTION = 3;
    /**
     * titles() compares whole strings, so the seeded titles must match the seed data exactly.
     */
    private static final String SEED_TITLE = "Which product suits a small shop best?";
    /** The seeded pending question of Lily (user 2), with one answer of Tom's. */
    private static final int LILYS_QUESTION = 4;
    private static final String LILYS_TITLE = "How do I answer a customer who finds us too expensive?";

    /**
     * The server's backing store: tests change its rows directly to set up cases and read them
     * back to check results.
     */
    private Store store;
    /**
     * Set by askTab(). tab(), and every lookup of an activity started from the menu, use it, so
     * askTab() or openDetail() must run before them.
     */
    private MainMenuActivity menu;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow before any screen opens, so the permission checks in
        // the asking and picker screens find them held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestSupport.loginDemo();
    }

    @Test
    public void askedQuestionShowsInTheLists() throws Exception {
        Fragment tab = askTab();
        Fragment all = page(tab, 0);
        waitFor("the questions", () -> titles(all).contains(SEED_TITLE));
        assertFalse("FAQ stays out of the tabs", titles(all).contains("How do I change my learning project?"));

        click(tab.getView().findViewById(R.id.topbar_tv_right1));
        // The asking screen is built from the intent the menu started, so it gets the same extras
        // the app passed.
        AskQuestionActivity question = open(AskQuestionActivity.class, TestSupport.startedFrom(menu, AskQuestionActivity.class)).get();
        chooseCategory(question, 1, "Sales skills");
        // With no images chosen yet, this starts the photo picker for a result, which the next
        // line reads off the shadow.
        question.onSureClick(null);
        Intent picker = shadowOf(question).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        // Hands the picker's result back as if one photo was chosen. The path list goes under the
        // SELECTED_PHOTOS extra.
        shadowOf(question).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));

        String title = "How do I book a meeting room?";
        type(question, R.id.include_edit_desc, title);
        // A reward of 0 cannot exceed any points balance, so the points check seen in
        // rewardAboveThePointsIsRefused does not stop this question.
        type(question, R.id.ask_et_gold, "0");
        click(question.findViewById(R.id.topbar_tv_right1));
        // A new unsolved question of the demo user is expected on pages 0, 1 and 4: all questions,
        // the asker's own (the page its seeded question is opened from) and pending.
        waitFor("the question saved and listed", () -> titles(all).contains(title) && titles(page(tab, 1)).contains(title)
                && titles(page(tab, 4)).contains(title));
        JsonObject row = store.find("knowQuestions", "title", title);
        // Category position 1, shown as Sales skills, is stored as catalogId 2.
        assertEquals(2, row.get("catalogId").getAsInt());
        assertEquals(1, row.getAsJsonArray("knowImgList").size());
        // The stored image address must answer with status 200, so the upload has to have reached
        // the server and been kept there.
        assertEquals(200, TestSupport.status(row.getAsJsonArray("knowImgList").get(0).getAsString()));
        assertTrue(question.isFinishing());
    }

    @Test
    public void rewardAboveThePointsIsRefused() {
        // The demo user (userId 1) is cut to 2 points, below the reward of 3 tried next.
        store.find("credits", "userId", 1).addProperty("creditPoint", 2);
        AskQuestionActivity question = open(AskQuestionActivity.class, null).get();
        // Waiting for the screen to show 2 makes sure the reward check compares against the new
        // balance, not the one loaded earlier.
        waitFor("the points", () -> ((TextView) question.findViewById(R.id.ask_tv_count)).getText().toString().contains("2"));
        chooseCategory(question, 0, "Products");
        type(question, R.id.include_edit_desc, "Too expensive?");
        type(question, R.id.ask_et_gold, "3");
        click(question.findViewById(R.id.topbar_tv_right1));
        // The reward of 3 against 2 points is turned away on the device with the beyond-points
        // toast. The next try with 2, equal to the balance, goes through.
        assertEquals(question.getString(R.string.hint_ask_gold_beyond), ShadowToast.getTextOfLatestToast());
        type(question, R.id.ask_et_gold, "2");
        click(question.findViewById(R.id.topbar_tv_right1));
        waitFor("the question saved", () -> store.find("knowQuestions", "title", "Too expensive?") != null);
        // 2 points before, minus a reward of 2, leaves 0 in the store.
        assertEquals("the reward is held", 0, store.find("credits", "userId", 1).get("creditPoint").getAsInt());
    }

    @Test
    public void invitedPeopleGoWithTheQuestion() {
        ActivityController<AskQuestionActivity> ask = open(AskQuestionActivity.class, null);
        AskQuestionActivity question = ask.get();
        click(question.findViewById(R.id.ask_bt_chooseuser));
        AskUserActivity users = open(AskUserActivity.class, TestSupport.startedFrom(question, AskUserActivity.class)).get();
        ViewPager pager = users.findViewById(R.id.vp_context);
        Fragment everyone = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = everyone.getView().findViewById(R.id.include_loadmore_lv);
        // The everyone page holds two people in the seed data, so a count of 2 means its load has
        // finished.
        waitFor("the people", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The row is built fresh from the adapter, and its ask_rl_user view is tapped to pick that
        // person. Row 0 is the person whose name is checked below.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ask_rl_user).performClick();
        click(users.findViewById(R.id.topbar_tv_right1));
        assertTrue(users.isFinishing());
        // Running the asking screen back through stop, restart and resume, as when returning from
        // the chooser, is what makes it show the picked name.
        ask.pause().stop().restart().start().resume();
        assertEquals("Lily Chen", ((TextView) question.findViewById(R.id.ask_tv_who)).getText().toString());

        chooseCategory(question, 0, "Products");
        type(question, R.id.include_edit_desc, "Who knows the new price list?");
        type(question, R.id.ask_et_gold, "0");
        click(question.findViewById(R.id.topbar_tv_right1));
        waitFor("the question saved", () -> store.find("knowQuestions", "title", "Who knows the new price list?") != null);
        // memberList holds the invited user ids. [2] is the person picked above.
        assertEquals("[2]", store.find("knowQuestions", "title", "Who knows the new price list?").get("memberList").toString());
    }

    @Test
    public void answerShowsInItsDetail() {
        // Opened from page 0, the list of all questions, because this question is not the demo
        // user's own.
        AskInfoActivity info = openDetail(0, LILYS_TITLE);
        // my answers tab, none yet: the empty notice shows, not an endless "Loading…"
        Fragment myAnswers = page(tab(), 2);
        waitFor("the empty notice", () -> TestSupport.find(myAnswers.getView(), info.getString(R.string.hine_no_content)) != null);
        assertNull(TestSupport.find(myAnswers.getView(), info.getString(R.string.alert_load_ing)));
        // The answer bar shows because the demo user is not the asker (compare
        // acceptingAnAnswerMarksTheQuestionSolved).
        assertEquals(View.VISIBLE, info.findViewById(R.id.ask_ll_bottom).getVisibility());
        // One answer is seeded from another user.
        waitFor("the answer given", () -> answers(info).size() == 1);

        click(info.findViewById(R.id.ask_bt_answer));
        AskAnswerActivity answer = open(AskAnswerActivity.class, TestSupport.startedFrom(info, AskAnswerActivity.class)).get();
        type(answer, R.id.include_edit_desc, "Yes, from ten pieces on.");
        click(answer.findViewById(R.id.topbar_tv_right1));
        // The detail reloads its answers once the answer screen saves. The count goes from 1 to 2,
        // with the new answer second.
        waitFor("the answer in the detail", () -> answers(info).size() == 2);
        assertEquals("Yes, from ten pieces on.", answers(info).get(1).getAnswerText());
        assertEquals(2, store.list("knowAnswers", "knowQuestionId", LILYS_QUESTION).size());
        ((AskListFragment) myAnswers).onRefresh();
        waitFor("my answers tab", () -> titles(myAnswers).contains(LILYS_TITLE));
    }

    @Test
    public void answerToAQuestionSolvedMeanwhileIsRefused() {
        AskInfoActivity info = openDetail(0, LILYS_TITLE);
        click(info.findViewById(R.id.ask_bt_answer));
        AskAnswerActivity answer = open(AskAnswerActivity.class, TestSupport.startedFrom(info, AskAnswerActivity.class)).get();
        // The status changes on the server only after the answer screen is open. The app still
        // offers answering, so it is the server's reply that must refuse.
        store.find("knowQuestions", "knowQuestionId", LILYS_QUESTION).addProperty("knowStatus", "SOLVED");
        type(answer, R.id.include_edit_desc, "Too late?");
        click(answer.findViewById(R.id.topbar_tv_right1));
        String refusal = answer.getString(R.string.alert_answer_faile);
        // The refusal comes as a dialog. shows() walks its decor view for a TextView with exactly
        // that text.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refusal));
        // After the refusal the answer screen stays open, and the store still holds only the
        // seeded answer.
        assertFalse(answer.isFinishing());
        assertEquals(1, store.list("knowAnswers", "knowQuestionId", LILYS_QUESTION).size());
    }

    @Test
    public void acceptingAnAnswerMarksTheQuestionSolved() {
        // Another user's answer to the demo user's pending question is inserted straight into the
        // store, so the asker has an answer to accept.
        store.insert("knowAnswers", "knowAnswerId", Req.obj("knowQuestionId", SEED_QUESTION, "userId", 2,
                "answerText", "The starter pack.", "createDate", "2024-03-21 10:00:00", "answerImgList", new ArrayList<>()));
        AskInfoActivity info = openDetail(1, SEED_TITLE);
        assertEquals("no answer bar for the asker", View.GONE, info.findViewById(R.id.ask_ll_bottom).getVisibility());
        waitFor("the answer", () -> answers(info).size() == 1);

        // row() builds a fresh view each call, so after the click the test waits on the data and
        // then builds the row again, instead of reading the old view.
        row(info, 0).findViewById(R.id.ask_bt_setbest).performClick();
        waitFor("the best answer", () -> answers(info).get(0).isBestAnswer());
        View row = row(info, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ask_iv_best).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ask_bt_setbest).getVisibility());
        assertEquals("SOLVED", store.find("knowQuestions", "knowQuestionId", SEED_QUESTION).get("knowStatus").getAsString());
        // The reward moves to the answerer on acceptance, so their balance in the store is
        // checked, not the asker's.
        assertEquals("the answerer gets the reward", 305, store.find("credits", "userId", 2).get("creditPoint").getAsInt());

        Fragment solved = page(tab(), 3);
        Fragment pending = page(tab(), 4);
        ((AskListFragment) solved).onRefresh();
        ((AskListFragment) pending).onRefresh();
        waitFor("the solved tab", () -> titles(solved).contains(SEED_TITLE));
        waitFor("the pending tab", () -> !titles(pending).contains(SEED_TITLE));
    }

    @Test
    public void likeAndDeleteMyAnswer() {
        store.insert("knowAnswers", "knowAnswerId", Req.obj("knowQuestionId", LILYS_QUESTION, "userId", 1,
                "answerText", "Show the warranty.", "createDate", "2024-03-21 10:00:00", "answerImgList", new ArrayList<>()));
        AskInfoActivity info = openDetail(0, LILYS_TITLE);
        waitFor("the answers", () -> answers(info).size() == 2);
        // Row 0 is the seeded answer of another user and row 1 is the demo user's answer inserted
        // above, so only row 1 offers delete.
        assertEquals("only my answer can be deleted", View.GONE, row(info, 0).findViewById(R.id.ask_iv_del).getVisibility());

        click(row(info, 0).findViewById(R.id.ask_ll_zan));
        waitFor("the like", () -> answers(info).get(0).getZanTotal() == 1);
        // The like is written to the zans table with type Q.
        assertEquals(3, store.find("zans", "type", "Q").get("targetId").getAsInt());
        // A second tap on the same control takes the like back, so the like control toggles.
        click(row(info, 0).findViewById(R.id.ask_ll_zan));
        waitFor("the like taken back", () -> answers(info).get(0).getZanTotal() == 0);

        row(info, 1).findViewById(R.id.ask_iv_del).performClick();
        // Deleting asks for confirmation in a popup window, and popupSure() taps its confirm view.
        popupSure();
        waitFor("the answer deleted", () -> answers(info).size() == 1);
        // Only the seeded answer is left in the store.
        assertEquals(1, store.list("knowAnswers", "knowQuestionId", LILYS_QUESTION).size());
    }

    @Test
    public void collectShareAndDeleteMyQuestion() {
        // Opened from page 1, where the demo user's own question is listed.
        AskInfoActivity info = openDetail(1, SEED_TITLE);
        // right2 toggles collect. The first tap adds one collects row for the question and the
        // second removes it.
        click(info.findViewById(R.id.topbar_tv_right2));
        waitFor("collected", () -> store.list("collects", "targetId", SEED_QUESTION).size() == 1);
        click(info.findViewById(R.id.topbar_tv_right2));
        waitFor("un-collected", () -> store.list("collects", "targetId", SEED_QUESTION).isEmpty());

        // right1 toggles share. Sharing asks for confirmation first, but taking it back needs no
        // popup.
        click(info.findViewById(R.id.topbar_tv_right1));
        popupSure();
        waitFor("shared", () -> store.list("shares", "targetId", SEED_QUESTION).size() == 1);
        click(info.findViewById(R.id.topbar_tv_right1));
        waitFor("un-shared", () -> store.list("shares", "targetId", SEED_QUESTION).isEmpty());

        // The delete icon sits in the header built by head(). Confirming marks the row isDelete =
        // 1, leaving it in the store, and closes the detail.
        head(info).findViewById(R.id.ask_iv_del).performClick();
        popupSure();
        waitFor("deleted", info::isFinishing);
        assertEquals(1, store.find("knowQuestions", "knowQuestionId", SEED_QUESTION).get("isDelete").getAsInt());
        waitFor("gone from the list", () -> !titles(page(tab(), 0)).contains(SEED_TITLE));
    }

    @Test
    public void addTextToMyQuestion() {
        AskInfoActivity info = openDetail(1, SEED_TITLE);
        click(head(info).findViewById(R.id.ask_bt_addquestion));
        AskAddTextActivity add = open(AskAddTextActivity.class, TestSupport.startedFrom(info, AskAddTextActivity.class)).get();
        // The text is padded with spaces, and the store is expected to hold it trimmed.
        type(add, R.id.include_edit_desc, "  For a shop of two people.  ");
        click(add.findViewById(R.id.topbar_tv_right1));
        waitFor("the added text", () -> ((TextView) head(info).findViewById(R.id.ask_tv_addtext)).getText().toString().contains("For a shop of two people."));
        assertEquals("For a shop of two people.", store.find("knowQuestions", "knowQuestionId", SEED_QUESTION).get("addText").getAsString());
        // Once text has been added, the control for adding more is hidden.
        assertEquals(View.GONE, head(info).findViewById(R.id.ask_rl_addquestion).getVisibility());
    }

    @Test
    public void faqListFromTheAboutScreen() {
        MineWithAppActivity about = open(MineWithAppActivity.class, null).get();
        click(about.findViewById(R.id.ll_function_with));
        AskListActivity faq = open(AskListActivity.class, TestSupport.startedFrom(about, AskListActivity.class)).get();
        Fragment list = faq.getSupportFragmentManager().findFragmentById(R.id.fl_menu_content);
        // Two FAQ entries are seeded. They are listed here but kept out of the ask tabs.
        waitFor("the FAQ", () -> titles(list).size() == 2);
        assertTrue(titles(list).contains("Where do I find my exam results?"));
        ListView lv = list.getView().findViewById(R.id.include_loadmore_lv);
        // FAQ rows hide the reward count with INVISIBLE, which keeps its space in the layout.
        assertEquals(View.INVISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.ask_tv_rewardnum).getVisibility());
    }

    @Test
    public void searchQuestions() {
        click(askTab().getView().findViewById(R.id.topbar_tv_left));
        SearchModuleActivity search = open(SearchModuleActivity.class, TestSupport.startedFrom(menu, SearchModuleActivity.class)).get();
        // The upper-case query must still find the title ending in "too expensive?", and that
        // question must be the only result, so matching ignores case.
        type(search, R.id.search_et, "EXPENSIVE");
        click(search.findViewById(R.id.topbar_tv_search));
        waitFor("the search", () -> {
            // The result fragment is added only after the search runs. Each lookup sits inside the
            // wait and is checked for null.
            Fragment found = search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl);
            return found != null && found.getView() != null && titles(found).equals(Collections.singletonList(LILYS_TITLE));
        });
    }

    // ---- helpers ----

    /** The main menu with the ask tab chosen. */
    private Fragment askTab() {
        // Each call builds a new menu and replaces the field, so tab() and every startedFrom(menu,
        // …) refer to the latest one.
        menu = open(MainMenuActivity.class, null).get();
        click(menu.findViewById(R.id.rb_menu_ask));
        return tab();
    }

    private Fragment tab() {
        // The ask fragment is found by its class's simple name used as its tag.
        return menu.getSupportFragmentManager().findFragmentByTag(AskFragment.class.getSimpleName());
    }

    private static Fragment page(Fragment tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.vp_context);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The titles listed by a question list fragment. */
    private static List<String> titles(Fragment list) {
        List<String> titles = new ArrayList<>();
        ListView lv = list.getView().findViewById(R.id.include_loadmore_lv);
        ListAdapter adapter = lv.getAdapter();
        // A null adapter, before the first load, gives an empty list, so waits can poll this
        // before the list is set up.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only question entries count; items of any other type in the adapter are skipped.
            if (adapter.getItem(i) instanceof KnowQuestionEntity) {
                titles.add(((KnowQuestionEntity) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    /** Opens a question's detail by tapping its row in a tab of the ask tab. */
    private AskInfoActivity openDetail(int tabIndex, String title) {
        Fragment list = page(askTab(), tabIndex);
        waitFor("the row", () -> titles(list).contains(title));
        ListView lv = list.getView().findViewById(R.id.include_loadmore_lv);
        // The title's index among question entries is used as the click position, so this relies
        // on no other item coming before it in the adapter.
        int position = titles(list).indexOf(title);
        lv.performItemClick(null, position, 0);
        // The detail opens through a started activity, so the wait is on the menu's
        // started-activity queue.
        waitFor("the detail", () -> shadowOf(menu).peekNextStartedActivity() != null);
        AskInfoActivity info = open(AskInfoActivity.class, TestSupport.startedFrom(menu, AskInfoActivity.class)).get();
        // the detail's reply sets the collect and share ids: a tap before it would be undone by it
        TestSupport.settle();
        return info;
    }

    /**
     * The detail screen's list: a header view holding the question, then one row per answer.
     */
    private static ListView list(AskInfoActivity info) {
        return info.findViewById(R.id.include_loadmore_lv);
    }

    private static List<KnowAnswerEntity> answers(AskInfoActivity info) {
        // The header wrapper is unwrapped so that position 0 here is the first answer, not the
        // question header.
        AskInfoAdapter adapter = (AskInfoAdapter) ((HeaderViewListAdapter) list(info).getAdapter()).getWrappedAdapter();
        List<KnowAnswerEntity> answers = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            answers.add((KnowAnswerEntity) adapter.getItem(i));
        }
        return answers;
    }

    private static View row(AskInfoActivity info, int position) {
        ListView lv = list(info);
        // Built from the wrapped adapter, so position 0 is the first answer row. Each call
        // inflates a new view.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(position, null, lv);
    }

    private static View head(AskInfoActivity info) {
        ListView lv = list(info);
        // Position 0 of the outer adapter is the header, which holds the question and the asker's
        // own controls.
        return lv.getAdapter().getView(0, null, lv);
    }

    /** Chooses a category through the category screen. */
    private static void chooseCategory(AskQuestionActivity question, int position, String name) {
        click(question.findViewById(R.id.ask_bt_choosetype));
        AskCatalogActivity catalog = open(AskCatalogActivity.class, TestSupport.startedFrom(question, AskCatalogActivity.class)).get();
        ListView lv = catalog.findViewById(R.id.include_loadmore_lv);
        // Four categories are seeded, so a count of 4 means the list has loaded.
        waitFor("the categories", () -> lv.getAdapter().getCount() == 4);
        lv.performItemClick(null, position, 0);
        click(catalog.findViewById(R.id.topbar_tv_right1));
        // Confirming the category screen shows the chosen name on the asking screen.
        assertEquals(name, ((TextView) question.findViewById(R.id.ask_tv_catalogName)).getText().toString());
    }

    /** A small picture file, as the picker returns it. */
    private static String photo() throws Exception {
        // Written to the app's cache dir on each call, replacing any earlier copy.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 PNG. The quality value does not affect PNG output.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Whether a text view below root shows text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView) {
            // A TextView matches only on its exact text and is not searched further.
            return text.equals(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void popupSure() {
        // Reads the latest popup window on the application, so it must be called right after the
        // tap that opens the confirm popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure_dialog).performClick();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // returned screen is fully shown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Sets the text directly, with no key events; text watchers on the field still run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, after enough time for the fast-click guards. */
    private static void click(View view) {
        // Moving the clock one second on lets each tap pass the app's time-based guards against
        // quick repeated clicks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Waits for the condition, then for the app to have taken every reply (so the next tap sees the new state). */
    private static void waitFor(String what, BooleanSupplier condition) {
        TestSupport.waitFor(what, condition);
        TestSupport.settle();
    }
}
