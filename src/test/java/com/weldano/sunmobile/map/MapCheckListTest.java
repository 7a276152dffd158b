package com.weldano.sunmobile.map;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.model.app.map.MapCheckListEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.StudyInfoActivity;
import com.weldano.sunmobile.train.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.Req;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Playing a study map: a locked checkpoint, an open one that opens its course, and one whose course is done
 * (studied in, or its after-test passed) that opens the next, on this card or the next, until the map is finished.
 */
@RunWith(RobolectricTestRunner.class)
public class MapCheckListTest {

    private Store store;
    private ActivityController<MapCheckListActivity> play;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
    }

    /** The check list of the map at the row of the list of maps not joined yet, joined first. */
    private MapCheckListActivity join(int row) {
        MapActivity maps = Screens.studyMaps();
        ListView rows = Screens.list(Screens.fragment(maps.getSupportFragmentManager(), MapListFragment.class).getView(), 3);
        Screens.tapRow(rows, row);
        Screens.confirmPopup();
        play = Robolectric.buildActivity(MapCheckListActivity.class, Screens.started(maps, MapCheckListActivity.class)).setup();
        return play.get();
    }

    /** The checkpoint icons of the card with indexs, once laid out on its background. */
    private ViewGroup card(int indexs, int checkpoints) {
        ViewGroup[] icons = new ViewGroup[1];
        TestSupport.waitFor("card " + indexs, () -> {
            for (Fragment f : play.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MapCheckListFragment && f.getView() != null
                        && ((MapCheckListEntity) f.getArguments().getSerializable("mapCheckList")).getIndexs() == indexs) {
                    icons[0] = f.getView().findViewById(R.id.customrl);
                }
            }
            return icons[0] != null && icons[0].getChildCount() == checkpoints;
        });
        return icons[0];
    }

    /** The course a tapped checkpoint opened. */
    private int openedCourse() {
        Intent intent = Screens.started(play.get(), StudyInfoActivity.class);
        assertTrue(intent.getBooleanExtra("isMap", false));
        return ((CourseEntity) intent.getSerializableExtra("Course")).getCourseId();
    }

    /** Records study time in a course (it has no after-test), and comes back to the map. */
    private void studyAndReturn(int courseId) {
        store.insert("studyPeriods", "periodId", Req.obj("userId", 1, "courseId", courseId, "studySeconds", 60));
        play.pause().resume();
    }

    @Test
    public void passedCheckpointsOpenTheNextOnThisCardAndTheNext() {
        join(0);
        ViewGroup first = card(1, 2);
        Screens.tap(first.getChildAt(1));
        assertEquals("This checkpoint is still locked", ShadowToast.getTextOfLatestToast());

        Screens.tap(first.getChildAt(0));
        assertEquals(3, openedCourse());
        studyAndReturn(3);
        assertEquals("Checkpoint passed. Go on to the next one?", Screens.confirmPopup());
        assertEquals(5, openedCourse());

        studyAndReturn(5);
        Screens.confirmPopup();
        card(2, 1);
        assertEquals(4, openedCourse());
        assertEquals(1, store.list("mapPasses", "checkpointid", 2).size());
    }

    @Test
    public void passingTheLastCheckpointFinishesTheMap() {
        join(2);
        Screens.tap(card(1, 1).getChildAt(0));
        assertEquals(1, openedCourse());
        // Course 1 has an after-test (exams moduleId 1): passing it passes the checkpoint.
        store.insert("examHistories", "actTestHistoryId", Req.obj("userId", 1, "moduleId", 1, "historyStatus", "P"));
        play.pause().resume();
        Screens.confirmPopup();
        TestSupport.waitFor("the end", () -> "All checkpoints are finished".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.list("mapEnrolls", "studyMapId", 6).get(0).has("finishDate"));
    }
}
