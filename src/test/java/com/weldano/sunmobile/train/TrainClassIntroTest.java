/*
 * Opens class introductions from the class list built in setUp, each test tapping one of its five
 * rows and waiting until the introduction shows that class's name. Enrolling in a class that needs
 * approval is checked three ways: the button's text and clickability, the enrolment row in the
 * server's store, and no screen being started. A closed class hides the enrol button altogether.
 */
package com.weldano.sunmobile.train;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A class's introduction: a class that needs approval waits for it, a closed class offers no enrolment.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassIntroTest {

    private Store store;
    private TrainClassListActivity list;
    private ListView rows;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
        list = Screens.classList();
        rows = Screens.list(list.getWindow().getDecorView(), 5);
    }

    /** The introduction of the list's row, once it shows the class's name. */
    private TrainClassIntroActivity intro(int row, String name) {
        // The row index picks the class, and the wait for its name keeps the checks from reading
        // the views before the introduction's data has arrived.
        Screens.tapRow(rows, row);
        TrainClassIntroActivity intro = Robolectric.buildActivity(TrainClassIntroActivity.class,
                Screens.started(list, TrainClassIntroActivity.class)).setup().get();
        TestSupport.waitFor(name, () -> name.equals(((TextView) intro.findViewById(R.id.tv_name_train)).getText().toString()));
        return intro;
    }

    @Test
    public void enrolmentNeedingApprovalWaitsForIt() {
        TrainClassIntroActivity intro = intro(2, "Fire safety drill");
        TextView enroll = intro.findViewById(R.id.tv_enroll_train);
        assertEquals("2024-04-15 to 2024-04-15", ((TextView) intro.findViewById(R.id.iv_date_train)).getText().toString());
        Screens.tap(enroll);
        // Tapping enrol here turns the button into a non-clickable "Awaiting approval" notice, and
        // the store gets an APPROVING enrolment for class 103.
        TestSupport.waitFor("the approval state", () -> "Awaiting approval".equals(enroll.getText().toString()));
        assertFalse(enroll.isClickable());
        assertEquals("APPROVING", store.list("trainEnrolls", "courseId", 103).get(0).get("enrollStatus").getAsString());
        // getNextStartedActivity is null when nothing was started, so a pending enrolment leaves
        // the user on the introduction instead of opening the class.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void closedClassOffersNoEnrolment() {
        // Row 3 is a closed class, so its introduction shows no enrol button at all.
        TrainClassIntroActivity intro = intro(3, "Key account planning");
        assertEquals(View.GONE, intro.findViewById(R.id.tv_enroll_train).getVisibility());
    }
}
