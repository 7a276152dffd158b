/*
 * Checks the list of study maps not yet joined, against the local API server's store with the demo
 * user logged in. setUp opens the study maps screen and takes the list fragment's list once it
 * holds three rows, and both tests read that list. Joining taps a row and accepts the confirm
 * popup, and the test then reads the started check-list intent and the store's enrolment rows.
 */
package com.weldano.sunmobile.map;

import android.content.Intent;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.model.app.map.StudyMapListEntity;
import com.weldano.sunmobile.train.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The study maps not joined yet: joining one (which moves it to my maps and opens it) and a map whose enrolment
 * window is over.
 */
@RunWith(RobolectricTestRunner.class)
public class MapListTest {

    private Store store;
    private MapActivity maps;
    private ListView rows;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
        maps = Screens.studyMaps();
        // The list is taken once three rows show; it is the adapter's live list, and the join test
        // later expects it to hold two.
        rows = Screens.list(Screens.fragment(maps.getSupportFragmentManager(), MapListFragment.class).getView(), 3);
    }

    @Test
    public void joinsAMapAndOpensIt() {
        assertEquals("New hire journey", Screens.text(rows, 0, R.id.study_tv_title));
        assertEquals("Open: 2024-01-01-2030-12-31", Screens.text(rows, 2, R.id.study_tv_date));
        // Row 2 is the map with id 6, as the started intent's extra shows; the popup text is
        // checked by its prefix only.
        Screens.tapRow(rows, 2);
        assertTrue(Screens.confirmPopup().startsWith("Join the study map Product expert? You have 14 days to finish it;"));

        Intent play = Screens.started(maps, MapCheckListActivity.class);
        assertEquals(6, ((StudyMapListEntity) play.getSerializableExtra("map")).getId());
        // One enrolment row now exists for map 6, and the list drops from three rows to two.
        assertEquals(1, store.list("mapEnrolls", "studyMapId", 6).size());
        assertEquals(2, rows.getAdapter().getCount());
    }

    @Test
    public void mapWhoseEnrolmentIsOverCannotBeJoined() {
        assertEquals("Leadership 2023", Screens.text(rows, 1, R.id.study_tv_title));
        // Row 1 is map 5, whose enrolment window is over; the tap gives a toast instead of a
        // popup, and no enrolment row is stored.
        Screens.tapRow(rows, 1);
        assertEquals("Could not join", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.list("mapEnrolls", "studyMapId", 5).size());
    }
}
