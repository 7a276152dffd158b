/*
 * Tests the detail screen of the enrolled class 101, opened afresh in setUp through the class
 * list, with its controller kept so a test can pause and resume it. Pager pages are found through
 * the fragment manager, and their RecyclerView items are built and bound through Screens.item
 * instead of being laid out. The store behind the test server is read to see what the screen sent:
 * resource attendances and study periods. The last test skips the views and calls TrainActionImpl
 * directly, waiting for each answer with TestSupport.answer.
 */
package com.weldano.sunmobile.train;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.examine.ExamineTestAnswerActivity;
import com.weldano.sunmobile.model.api.TrainClassDetailApiResponse;
import com.weldano.sunmobile.model.app.train.TrainingListEntity;
import com.weldano.sunmobile.study.StudyResWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.Store;

import static org.junit.Assert.assertEquals;

/**
 * An enrolled class's detail: its courseware (a resource opens after its attendance is recorded) and in-class
 * test, and its schedule, whose sessions open their sign-in figures and are signed in at by their code.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassDetailTest {

    private Store store;
    /**
     * Kept so a test can pause and resume the detail activity, which is what makes it record a
     * study period.
     */
    private ActivityController<TrainClassDetailActivity> controller;
    private TrainClassDetailActivity detail;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
        controller = Screens.classDetail();
        detail = controller.get();
    }

    /**
     * Builds a new item view for the position, so the text is what the adapter binds now, not a
     * view on screen.
     */
    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) Screens.item(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Waits first for the fragment to have a view, then for its adapter to hold exactly items
     * entries; a different count keeps the wait going until TestSupport.waitFor gives up.
     */
    private RecyclerView page(Class<? extends android.support.v4.app.Fragment> type, int items) {
        RecyclerView list = Screens.fragment(detail.getSupportFragmentManager(), type).getView().findViewById(R.id.recyclerview);
        TestSupport.waitFor(items + " items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == items);
        return list;
    }

    @Test
    public void showsCoursewareWhichOpensAndTheInClassTestWhichStarts() {
        assertEquals("Courseware", Screens.tabTitle(detail.getWindow().getDecorView(), 0));
        RecyclerView res = page(TrainClassResFragment.class, 3);
        assertEquals("Product tour video", title(res, 0, R.id.study_tv_title));
        assertEquals("Role play guide", title(res, 1, R.id.study_tv_title));
        assertEquals("Service etiquette test", title(res, 2, R.id.study_tv_title));

        // Opening a resource records the attendance first, coming back the study time.
        Screens.tap(Screens.item(res, 1).findViewById(R.id.study_rl));
        Intent article = Screens.started(detail, StudyResWebActivity.class);
        assertEquals("<p>Work in pairs: one sells, one buys.</p>", article.getStringExtra("url"));
        // The attendance is looked up by course 101; get(0) expects the open to have written one
        // row, here for resource 2 and attendance 1.
        JsonObject attendance = store.list("resourceAttendances", "courseId", 101).get(0);
        assertEquals(2, attendance.get("courseResourceId").getAsInt());
        assertEquals(1, attendance.get("courseActAttendId").getAsInt());
        // Pausing and resuming, as when coming back from the resource, makes the detail write one
        // study period for the course.
        controller.pause().resume();
        TestSupport.waitFor("the study time", () -> store.list("studyPeriods", "courseId", 101).size() == 1);
        // coming back again without opening anything records nothing more
        controller.pause().resume();
        // settle lets pending work finish, so a second study period, if one were written, would
        // already be in the store when the count is checked.
        TestSupport.settle();
        assertEquals(1, store.list("studyPeriods", "courseId", 101).size());

        Screens.tap(Screens.item(res, 2).findViewById(R.id.study_rl));
        Intent test = Screens.started(detail, ExamineTestAnswerActivity.class);
        // The in-class test is opened with isTrain set to true; the false passed is only the
        // default for a missing extra.
        assertEquals(true, test.getBooleanExtra("isTrain", false));
    }

    @Test
    public void showsTheScheduleWhoseSessionOpensItsSignIns() {
        RecyclerView schedule = page(TrainScheduleFragment.class, 2);
        assertEquals("Topic: Opening and product tour", title(schedule, 0, R.id.tv_theme_schedule));
        assertEquals("Teacher: Ben Park", title(schedule, 1, R.id.tv_teacher_schedule));
        // Of the two sessions only the first shows the sign icon, which the second hides with
        // GONE.
        assertEquals(View.VISIBLE, Screens.item(schedule, 0).findViewById(R.id.iv_sign_schedule).getVisibility());
        assertEquals(View.GONE, Screens.item(schedule, 1).findViewById(R.id.iv_sign_schedule).getVisibility());

        Screens.tap(Screens.item(schedule, 0).findViewById(R.id.rl_main));
        Intent signIns = Screens.started(detail, TrainClassSignInfoActivity.class);
        // The sign-in screen gets the class id, the session id under the key traningId as spelled,
        // and the first session's enrolled and signed totals, 3 and 3.
        assertEquals(101, signIns.getIntExtra("courseId", 0));
        assertEquals(1, signIns.getIntExtra("traningId", 0));
        assertEquals(3, signIns.getIntExtra("enrollTotal", 0));
        assertEquals(3, signIns.getIntExtra("signTotal", 0));
    }

    @Test
    public void signingInWithASessionsCodeMarksItSigned() {
        // Uses the action layer directly, with the detail activity as its context, so no view is
        // involved in signing in.
        TrainActionImpl train = new TrainActionImpl(detail);
        // the code shown at the role play session
        TestSupport.answer(l -> train.saveTrainClass(101, "2", "Room 302", 121.47, 31.23, l));
        // answer runs the call and returns what it hands its listener; after the sign-in with code
        // "2" at 121.47, 31.23, the reloaded detail shows the role-play session, index 1, as
        // signed with its sign total at 2.
        TrainingListEntity rolePlay = ((TrainClassDetailApiResponse) TestSupport.answer(l -> train.getTrainClassDetail(101, l)))
                .getTraningList().get(1);
        assertEquals(1, rolePlay.getAlreadySign());
        assertEquals(2, rolePlay.getSignTotal());
    }
}
