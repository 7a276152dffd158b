/*
 * Checks the class list: the texts and state icons of its rows, an enrolment made from a class's
 * introduction, and the search of classes by name. The enrolment is confirmed in the store behind
 * the test server and through the result the introduction sets, which the test hands back to the
 * list itself. The search opens SearchModuleActivity, whose results appear in a
 * TrainClassListFragment.
 */
package com.weldano.sunmobile.train;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.utils.AppConstants;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class list: every class with the user's enrolment state; enrolling from a class's introduction, which opens
 * the class and sends the new state back to the list; the search of classes by name.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassListTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
    }

    /** The demo user's trainEnrolls row of a class, or null. */
    private JsonObject enrolment(int courseId) {
        for (JsonObject row : store.list("trainEnrolls", "courseId", courseId)) {
            if (row.get("userId").getAsInt() == 1) {
                return row;
            }
        }
        return null;
    }

    /**
     * Reads the drawable resource the row's state icon was created from through its Robolectric
     * shadow, so icons are compared as resource ids.
     */
    private static int stateIcon(ListView rows, int position) {
        ImageView icon = rows.getAdapter().getView(position, null, rows).findViewById(R.id.iv_state_train);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsMyStatesAndTheStateTheIntroductionReturns() {
        TrainClassListActivity list = Screens.classList();
        ListView rows = Screens.list(list.getWindow().getDecorView(), 5);
        assertEquals("Negotiation workshop", Screens.text(rows, 0, R.id.tv_name_train));
        assertEquals("Beijing", Screens.text(rows, 0, R.id.tv_address_train));
        // Row 0, not yet enrolled, shows the fall icon, the enrolled camp in row 1 shows pass, and
        // row 4 shows refused.
        assertEquals(R.drawable.train_enroll_fall, stateIcon(rows, 0));
        assertEquals(R.drawable.train_enroll_pass, stateIcon(rows, 1));
        assertEquals(R.drawable.train_enroll_refused, stateIcon(rows, 4));

        Screens.tapRow(rows, 0);
        Intent request = Screens.started(list, TrainClassIntroActivity.class);
        assertEquals(102, request.getIntExtra(AppConstants.ACTIVITY_ID, 0));
        TrainClassIntroActivity intro = Robolectric.buildActivity(TrainClassIntroActivity.class, request).setup().get();
        TestSupport.waitFor("the introduction", () -> "Negotiation workshop".equals(((TextView) intro.findViewById(R.id.tv_name_train)).getText().toString()));
        Screens.tap(intro.findViewById(R.id.tv_enroll_train));
        // The wait ends once the introduction has set RESULT_STATE_CODE as its result, the sign
        // that the enrolment went through.
        TestSupport.waitFor("the result", () -> shadowOf(intro).getResultCode() == TrainClassListActivity.RESULT_STATE_CODE);

        // This class needs no approval, so the introduction also opens the detail of class 102 and
        // the store holds ENROLLED.
        assertEquals(102, Screens.started(intro, TrainClassDetailActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
        assertEquals("ENROLLED", enrolment(102).get("enrollStatus").getAsString());

        // The result is passed to the list along with the original request intent, after which row
        // 0 shows the pass icon.
        shadowOf(list).receiveResult(request, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals(R.drawable.train_enroll_pass, stateIcon(rows, 0));
    }

    @Test
    public void searchFindsClassesByName() {
        TrainClassListActivity list = Screens.classList();
        Screens.tap(list.findViewById(R.id.topbar_tv_right1));
        Intent intent = Screens.started(list, SearchModuleActivity.class);
        // The list's search button asks for search type 3; the 0 passed is only the default for a
        // missing extra.
        assertEquals(3, intent.getIntExtra("INTENT_SEARCH_TYPE", 0));
        SearchModuleActivity search = Robolectric.buildActivity(SearchModuleActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("fir");
        // The query "fir" finds two classes, listed in a TrainClassListFragment inside the search
        // screen.
        Screens.tap(search.findViewById(R.id.topbar_tv_search));

        TrainClassListFragment found = Screens.fragment(search.getSupportFragmentManager(), TrainClassListFragment.class);
        ListView rows = Screens.list(found.getView(), 2);
        assertEquals("Fire safety drill", Screens.text(rows, 0, R.id.tv_name_train));
        assertEquals("First aid", Screens.text(rows, 1, R.id.tv_name_train));
    }
}
