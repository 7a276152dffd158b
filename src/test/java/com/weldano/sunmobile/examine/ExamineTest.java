/*
 * Runs the exam tab's screens under Robolectric against the test server and its store. It covers
 * listing exams, enrolling from the detail screen, taking an exam page by page, submitting through
 * a confirm popup, and reading scores, reviews and survey results. Each test logs in the demo user
 * and opens screens from the intents the previous screen started. It finds views by id or by
 * visible text, then checks both the screen and the server's rows for attempts, histories and
 * survey answers. The tall screen in @Config gives lists room to lay out their rows as child
 * views, which the text searches walk.
 */
package com.weldano.sunmobile.examine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.base.app.AppTraceTimer;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exam tab: the exam list of the selected project, detail and enrolment, taking and submitting an exam
 * (scored by the server), the answer sheet, the countdown, score history with the ring, review, and surveys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ExamineTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // the quick-click guard keeps the time of the last click across tests
        Field lastClick = AppUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // lastClickTime is a private static field, hence the reflection and the null target.
        // Setting it one second before now lets the first tap of each test pass the guard,
        // whatever the test before did.
        lastClick.setLong(null, SystemClock.elapsedRealtime() - 1000);
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTraceTimer.startTimer();
        TestSupport.loginDemo();
    }

    // ---- helpers ----

    /** The main menu switched to the exam tab; returns the tab's pager (tests, surveys). */
    private static ViewPager examTab(MainMenuActivity menu) {
        ((RadioButton) menu.findViewById(R.id.rb_menu_examine)).performClick();
        // The fragment is added under its tag after the radio button's click, so the wait on the
        // tag keeps the lookup below from finding nothing.
        TestSupport.waitFor("exam tab", () -> menu.getSupportFragmentManager().findFragmentByTag(ExamineFragment.class.getSimpleName()) != null);
        return menu.getSupportFragmentManager().findFragmentByTag(ExamineFragment.class.getSimpleName()).getView().findViewById(R.id.vp_context);
    }

    private static ListView pageList(ViewPager pager, int page) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // A page the pager has not shown yet may still lack a view, so the wait holds until it is
        // created.
        TestSupport.waitFor("page " + page, () -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.include_loadmore_lv);
    }

    /** Visible TextViews under root whose text contains text. */
    private static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // A view that is invisible or gone is skipped along with all its children, so hidden text
        // never counts.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Matching is by contains, so "0%" also matches "100%". The survey check relies on this.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    private static boolean shows(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    private static Intent started(Activity from, Class<? extends Activity> expected) {
        // Waits until the activity has started something, then takes that intent through
        // TestSupport.startedFrom with the expected class.
        TestSupport.waitFor(expected.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.startedFrom(from, expected);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent detailIntent(int moduleId) {
        return new Intent(RuntimeEnvironment.getApplication(), ExamineTestDetailActivity.class).putExtra("moduleId", moduleId);
    }

    /** From the detail screen, the status button (enrol/start) once it shows label. */
    private static TextView statusButton(ExamineTestDetailActivity detail, String label) {
        TextView button = detail.findViewById(R.id.btn_examine_enroll_again);
        // The label changes as the server replies, for example from Enrol to Start test. Waiting
        // on the text is how the tests know a step has finished.
        TestSupport.waitFor("button " + label, () -> label.equals(button.getText().toString()));
        return button;
    }

    /** The view of the question page shown now. */
    private static View page(ExamineTestAnswerActivity exam) {
        ViewPager pager = exam.findViewById(R.id.vp_content_test);
        // Takes the fragment of the item the pager shows now. The wait below holds until that
        // page's option list has an adapter.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        TestSupport.waitFor("question page", () -> fragment.getView() != null
                && ((ListView) fragment.getView().findViewById(R.id.lv_content_examine)).getAdapter() != null);
        TestSupport.waitFor("page laid out", () -> true);
        return fragment.getView();
    }

    /** Taps the options of the question shown whose text contains each label. */
    private static void choose(ExamineTestAnswerActivity exam, String... labels) {
        for (String label : labels) {
            List<TextView> found = texts(page(exam), label);
            assertFalse("no option " + label, found.isEmpty());
            // The first match is used, so a label must not also appear inside an earlier option's
            // text on the same page.
            View option = found.get(0);
            // Climbs from the matched text to the enclosing option row, whose click is what
            // selects the option.
            while (option.getId() != R.id.examine_ll_option) {
                option = (View) option.getParent();
            }
            option.performClick();
        }
    }

    /** Types into the blanks of the question shown, tapping each first as a user does. */
    private static void fill(ExamineTestAnswerActivity exam, String... answers) {
        List<EditText> blanks = new ArrayList<>();
        collect(page(exam), R.id.examine_et_f, blanks);
        for (int i = 0; i < answers.length; i++) {
            EditText blank = blanks.get(i);
            // The down and up events go through dispatchTouchEvent, so any touch handling on the
            // blank runs before setText.
            blank.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            blank.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            // Blanks are filled in view order; passing more answers than there are blanks makes
            // blanks.get throw.
            blank.setText(answers[i]);
        }
    }

    private static void collect(View root, int id, List<EditText> out) {
        if (root.getId() == id && root instanceof EditText) {
            out.add((EditText) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), id, out);
            }
        }
    }

    /** A click after a pause, as the screens ignore quick double clicks. */
    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    private static void next(ExamineTestAnswerActivity exam) {
        tap(exam.findViewById(R.id.btn_examine_next));
    }

    /** Taps submit; returns the confirm popup's text, then confirms. */
    private String submit(ExamineTestAnswerActivity exam) {
        tap(exam.findViewById(R.id.topbar_tv_right1));
        // The confirm popup is the latest popup on the application, and the assert checks that the
        // tap opened it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The prompt text is read and returned so tests can check the unanswered-count message
        // before confirming.
        String text = ((TextView) popup.getContentView().findViewById(R.id.tv_content_dialog)).getText().toString();
        popup.getContentView().findViewById(R.id.tv_sure_dialog).performClick();
        return text;
    }

    private List<JsonObject> histories(int moduleId) {
        // Every history row for the module in store order. Tests that make one attempt take
        // get(0).
        return server.store().list("examHistories", "moduleId", moduleId);
    }

    // ---- jobs ----

    @Test
    public void examTabListsTheSelectedProjectsExams() {
        MainMenuActivity menu = open(MainMenuActivity.class, new Intent());
        ListView list = pageList(examTab(menu), 0);
        TestSupport.waitFor("exam rows", () -> shows(list, "Team leader assessment"));
        assertTrue(shows(list, "Product knowledge test"));
        assertTrue(shows(list, "Customer service quiz"));
        // project 2's exam is not listed; the assigned one is marked
        assertFalse(shows(list, "Service etiquette test"));
        // Exactly one row carries the Assigned mark.
        assertEquals(1, texts(list, "Assigned").size());

        list.performItemClick(null, 1, 0);
        // Row 1 opens the detail with moduleId 2 in its intent; -1 would mean the extra is
        // missing.
        assertEquals(2, TestSupport.startedFrom(menu, ExamineTestDetailActivity.class).getIntExtra("moduleId", -1));
    }

    @Test
    public void seededExamIsEnrolledTakenSubmittedAndItsScoreShown() {
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, detailIntent(1));
        TextView name = detail.findViewById(R.id.tv_examine_name);
        TestSupport.waitFor("detail", () -> name.getText().toString().equals("Product knowledge test"));
        assertEquals("30 minutes", ((TextView) detail.findViewById(R.id.tv_examine_duration)).getText().toString());
        // Enrolling turns the same button into Start test and shows the Enrolled toast.
        statusButton(detail, "Enrol").performClick();
        TextView start = statusButton(detail, "Start test");
        assertEquals("Enrolled", ShadowToast.getTextOfLatestToast());
        start.performClick();

        // Kept as a controller, not just the activity, so recreate() can be called later.
        ActivityController<ExamineTestAnswerActivity> taking =
                Robolectric.buildActivity(ExamineTestAnswerActivity.class, started(detail, ExamineTestAnswerActivity.class)).setup();
        ExamineTestAnswerActivity exam = taking.get();
        assertEquals(View.VISIBLE, exam.findViewById(R.id.chronometer_examine_time).getVisibility());
        // Four choice pages are answered here, each option found by contains on the page shown
        // now.
        choose(exam, "W100");
        next(exam);
        choose(exam, "One year");   // the wrong one: the key is two years
        next(exam);
        choose(exam, "W300", "W500");
        next(exam);
        choose(exam, "False");
        next(exam);
        // asked first with the last question open, the prompt counts it; answered, the prompt says so
        tap(exam.findViewById(R.id.topbar_tv_right1));
        View prompt = shadowOf(app).getLatestPopupWindow().getContentView();
        // With the blanks page open and still empty, one question counts as unanswered.
        assertEquals("So 1 questions are still unanswered. Submit anyway?", ((TextView) prompt.findViewById(R.id.tv_content_dialog)).getText().toString());
        // Cancel keeps the exam open so the blanks can be filled.
        tap(prompt.findViewById(R.id.tv_cancel_dialog));
        fill(exam, "300", "mig");
        // turning the phone builds the pages again; the blanks still hold one answer each
        exam = taking.recreate().get();
        assertEquals("All questions are answered. Submit now?", submit(exam));

        // After the confirmed submit, the exam starts the history screen and finishes.
        Intent historyIntent = started(exam, ExamineTestHistoryActivity.class);
        assertTrue(exam.isFinishing());
        JsonObject attempt = histories(1).get(0);
        // With one choice answered wrong, the server scores the attempt 80 and marks it P.
        assertEquals(80.0, attempt.get("historyFinalScore").getAsDouble(), 0.001);
        assertEquals("P", attempt.get("historyStatus").getAsString());

        ExamineTestHistoryActivity history = open(ExamineTestHistoryActivity.class, historyIntent);
        TextView score = history.findViewById(R.id.tv_final_score);
        // Scores show with two decimals, so 80 appears as 80.00 points.
        TestSupport.waitFor("score", () -> score.getText().toString().equals("80.00 points"));
        assertEquals("Passed", ((TextView) history.findViewById(R.id.tv_hint_score)).getText().toString());
        assertEquals("Highest score counts", ((TextView) history.findViewById(R.id.tv_score_type)).getText().toString());
        // the ring's animation passes the pass line and turns the score green
        TestSupport.waitFor("ring past the pass line", () -> {
            // Only the span on the first character is read, and its colour is compared with the
            // green constant.
            ForegroundColorSpan[] spans = ((Spanned) score.getText()).getSpans(0, 1, ForegroundColorSpan.class);
            return spans.length > 0 && spans[0].getForegroundColor() == ColorArgbConstants.COLOR_46BC62;
        });
        TestSupport.waitFor("history row", () -> shows(history.findViewById(R.id.include_loadmore_lv), "Passed"));
    }

    @Test
    public void enrolmentNeedingApprovalBlocksTheStart() {
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, detailIntent(3));
        statusButton(detail, "Enrol").performClick();
        statusButton(detail, "Awaiting approval");
        assertEquals("Enrolment sent for approval", ShadowToast.getTextOfLatestToast());
        // The store's attempt row for module 3 is left in the APPROVING state that the button
        // reflects.
        assertEquals("APPROVING", server.store().find("examAtts", "moduleId", 3).get("status").getAsString());
    }

    @Test
    public void answerSheetMarksUnansweredAndJumpsToAQuestion() {
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, detailIntent(2));
        statusButton(detail, "Start test").performClick();
        ExamineTestAnswerActivity exam = open(ExamineTestAnswerActivity.class, started(detail, ExamineTestAnswerActivity.class));
        // no time limit: no countdown
        assertEquals(View.GONE, exam.findViewById(R.id.chronometer_examine_time).getVisibility());
        // Only the first of the two questions is answered.
        choose(exam, "Listen to the whole problem");

        tap(exam.findViewById(R.id.btn_examine_current_item));
        // AnswerSheet waits for the for-result start with the sheet's request code and keeps its
        // intent. That intent is used both to open the sheet and to hand its result back.
        AnswerSheet sheet = new AnswerSheet(exam);
        ExamineTestSearchActivity search = open(ExamineTestSearchActivity.class, sheet.intent);
        GridView grid = search.findViewById(R.id.gv_test_search);
        // Two cells, one per question. GridView children exist only once laid out, so the wait
        // also covers the layout.
        TestSupport.waitFor("cells", () -> grid.getChildCount() == 2);
        // the unanswered question is marked
        assertFalse(grid.getChildAt(0).findViewById(R.id.tv_test_index).isSelected());
        assertTrue(grid.getChildAt(1).findViewById(R.id.tv_test_index).isSelected());
        // Tapping cell 1 closes the sheet with a result. That result is fed back to the exam by
        // hand, which moves the pager to item 1, shown as 2/2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(search.isFinishing());
        shadowOf(exam).receiveResult(sheet.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(1, ((ViewPager) exam.findViewById(R.id.vp_content_test)).getCurrentItem());
        assertTrue(((TextView) exam.findViewById(R.id.btn_examine_current_item)).getText().toString().startsWith("2/2"));
    }

    /** The answer sheet the activity started for result (request code 2001). */
    private static class AnswerSheet {
        /**
         * The intent of the sheet's start, reused in receiveResult so the result matches that
         * request.
         */
        final Intent intent;

        AnswerSheet(Activity activity) {
            ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
            TestSupport.waitFor("the answer sheet", () -> {
                // Each poll takes the next started-for-result entry off the shadow's queue, so
                // starts with other request codes are passed over until the sheet's start appears.
                started[0] = shadowOf(activity).getNextStartedActivityForResult();
                return started[0] != null && started[0].requestCode == ExamineTestAnswerActivity.RESULT_STATE_CODE;
            });
            intent = started[0].intent;
        }
    }

    @Test
    public void writtenAnswerWaitsForMarking() {
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, detailIntent(2));
        statusButton(detail, "Start test").performClick();
        ExamineTestAnswerActivity exam = open(ExamineTestAnswerActivity.class, started(detail, ExamineTestAnswerActivity.class));
        // The first page takes two choices at once; the next page is the written answer.
        choose(exam, "Listen to the whole problem", "Record the serial number");
        next(exam);
        List<EditText> word = new ArrayList<>();
        // The written answer field has its own id, different from the blank id fill() looks for.
        collect(page(exam), R.id.et_test_qaetid, word);
        word.get(0).setText("Listen first, then agree on the next step.");
        submit(exam);
        TestSupport.waitFor("submit", exam::isFinishing);
        assertEquals("Test submitted; it will be marked", ShadowToast.getTextOfLatestToast());
        JsonObject attempt = histories(2).get(0);
        assertEquals("ASSESSING", attempt.get("historyStatus").getAsString());
        // Stored attempts keep each answer under its question's key inside questions, and the
        // written text is kept as typed.
        assertEquals("Listen first, then agree on the next step.",
                attempt.getAsJsonObject("questions").getAsJsonObject("7").get("answer").getAsString());

        ExamineTestHistoryActivity history = open(ExamineTestHistoryActivity.class, started(exam, ExamineTestHistoryActivity.class));
        ListView list = history.findViewById(R.id.include_loadmore_lv);
        // An attempt not yet marked shows "--" in place of a score.
        TestSupport.waitFor("history row", () -> shows(list, "-- points"));
        // The first row after the header views is the latest attempt.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("This test is still being marked", ShadowToast.getTextOfLatestToast());
        // the detail now waits for the marking, with the history at hand
        statusButton(detail, "Being marked");
        // The history button stays visible on the detail while the attempt waits for marking.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_examine_history).getVisibility());
    }

    @Test
    public void countdownSubmitsByItself() {
        ExamineTestDetailActivity detail = open(ExamineTestDetailActivity.class, detailIntent(4));
        statusButton(detail, "Start test").performClick();
        ExamineTestAnswerActivity exam = open(ExamineTestAnswerActivity.class, started(detail, ExamineTestAnswerActivity.class));
        choose(exam, "False");
        // Nothing is saved before the countdown submits.
        assertTrue(histories(4).isEmpty());
        // Robolectric does not tell the views that the window became visible, which starts the clock
        exam.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Running the main looper ten minutes and two seconds ahead lets the countdown reach zero
        // and submit on its own.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(2));
        TestSupport.waitFor("the timed-out submit", exam::isFinishing);
        JsonObject attempt = histories(4).get(0);
        // Submitted by time with the one answer given, the attempt scores 0 and is marked F.
        assertEquals(0.0, attempt.get("historyFinalScore").getAsDouble(), 0.001);
        assertEquals("F", attempt.get("historyStatus").getAsString());
    }

    @Test
    public void pastAttemptIsReviewedWithTheKey() {
        // An attempt and a finished history are put straight into the store. The questions object
        // maps question ids to the answer given, whether it was right and its score.
        int att = server.store().insert("examAtts", "actTestAttId", new JsonParser().parse(
                "{\"userId\": 1, \"moduleId\": 1, \"status\": \"PASS\"}")).get("actTestAttId").getAsInt();
        server.store().insert("examHistories", "actTestHistoryId", new JsonParser().parse("{\"userId\": 1, \"moduleId\": 1, "
                + "\"actTestAttId\": " + att + ", \"submitDate\": \"2024-05-02 10:00:00\", \"isSubmit\": 1, \"historyFinalScore\": 20, "
                + "\"historyStatus\": \"F\", \"questions\": {\"1\": {\"answer\": \"2\", \"correct\": false, \"score\": 0}, "
                + "\"4\": {\"answer\": \"11\", \"correct\": true, \"score\": 20}}}"));
        // Opened with both moduleId and actTestAttId, the history screen shows that attempt.
        ExamineTestHistoryActivity history = open(ExamineTestHistoryActivity.class,
                new Intent(app, ExamineTestHistoryActivity.class).putExtra("moduleId", 1).putExtra("actTestAttId", att));
        ListView list = history.findViewById(R.id.include_loadmore_lv);
        TestSupport.waitFor("history row", () -> shows(list, "20.00 points"));
        // A history status of F shows as Not passed.
        assertEquals("Not passed", ((TextView) history.findViewById(R.id.tv_hint_score)).getText().toString());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);

        ExamineTestAnswerActivity review = open(ExamineTestAnswerActivity.class, started(history, ExamineTestAnswerActivity.class));
        // In review, submit is hidden and so is the countdown.
        assertFalse(review.findViewById(R.id.topbar_tv_right1).isShown());
        assertEquals(View.GONE, review.findViewById(R.id.chronometer_examine_time).getVisibility());
        View page = page(review);
        // The review page shows the saved choice selected, the other option not selected, and a
        // line naming the correct answer.
        assertTrue(texts(page, "W300").get(0).isSelected());
        assertFalse(texts(page, "W100").get(0).isSelected());
        assertTrue(shows(page, "Correct answer: A"));

        // the answer sheet comes from the server: question 1 wrong, question 4 right
        tap(review.findViewById(R.id.btn_examine_current_item));
        AnswerSheet sheet = new AnswerSheet(review);
        ExamineTestSearchActivity search = open(ExamineTestSearchActivity.class, sheet.intent);
        GridView grid = search.findViewById(R.id.gv_test_search);
        // Five cells, one per question of the module.
        TestSupport.waitFor("cells", () -> grid.getChildCount() == 5);
        // Here a selected cell marks a wrong answer, while in the sheet during an exam it marks an
        // unanswered question.
        assertTrue(grid.getChildAt(0).findViewById(R.id.tv_test_index).isSelected());
        assertFalse(grid.getChildAt(3).findViewById(R.id.tv_test_index).isSelected());
    }

    @Test
    public void surveyIsFilledInThenShowsItsShares() {
        MainMenuActivity menu = open(MainMenuActivity.class, new Intent());
        ViewPager pager = examTab(menu);
        // Page 1 holds the surveys, and switching to it first lets its list be created.
        pager.setCurrentItem(1);
        ListView list = pageList(pager, 1);
        TestSupport.waitFor("survey row", () -> shows(list, "Training satisfaction survey"));
        assertTrue(shows(list, "Fill in"));
        list.performItemClick(null, 0, 0);

        ExamineTestAnswerActivity survey = open(ExamineTestAnswerActivity.class, started(menu, ExamineTestAnswerActivity.class));
        choose(survey, "Somewhat useful");
        next(survey);
        // The second question accepts several options.
        choose(survey, "New products", "Safety");
        submit(survey);
        TestSupport.waitFor("survey submit", survey::isFinishing);
        assertEquals("Test submitted", ShadowToast.getTextOfLatestToast());
        JsonObject answers = server.store().find("surveyAnswers", "qnId", 1).getAsJsonObject("questions");
        // Answers are stored as option ids, with multiple choices joined by commas.
        assertEquals("41", answers.getAsJsonObject("20").get("answer").getAsString());
        assertEquals("43,45", answers.getAsJsonObject("21").get("answer").getAsString());

        // the list reloads as submitted; opening it again shows each option's share, read-only
        TestSupport.waitFor("submitted row", () -> shows(list, "Submitted"));
        list.performItemClick(null, 0, 0);
        ExamineTestAnswerActivity report = open(ExamineTestAnswerActivity.class, started(menu, ExamineTestAnswerActivity.class));
        // The report opens read-only, with submit hidden.
        assertFalse(report.findViewById(R.id.topbar_tv_right1).isShown());
        View page = page(report);
        // With a single response, the option chosen on this page gets the whole share.
        assertEquals(1, texts(page, "100%").size());
        assertEquals(3, texts(page, "0%").size());   // 100% and the two 0% options
    }
}
