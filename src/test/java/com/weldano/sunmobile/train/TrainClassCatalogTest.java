/*
 * Drives the training catalog against the test server with the demo user logged in: the top
 * catalogs, a tap into the first one, and that catalog's mix of sub-catalogs and classes. Each
 * row's text is read from a view built fresh from the list's adapter, so the checks see what the
 * adapter binds. Each tap is checked through the intent the activity starts next, and the
 * sub-catalog screen is built from that same intent.
 */
package com.weldano.sunmobile.train;

import android.content.Intent;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Browsing the training catalog: top catalogs, then a catalog's sub-catalogs and classes, and what a class opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassCatalogTest {

    @Before
    public void setUp() {
        // Each test gets a fresh server and a logged-in demo user before Screens.trainCatalog
        // walks from the home page to the catalog.
        TestSupport.server();
        TestSupport.loginDemo();
    }

    @Test
    public void browsesCatalogsThenTheClassesOfOne() {
        TrainClassCatalogActivity top = Screens.trainCatalog();
        ListView catalogs = Screens.list(top.getWindow().getDecorView(), 2);
        assertEquals("Sales training", Screens.text(catalogs, 0, R.id.study_tv_title));
        assertEquals("Safety training", Screens.text(catalogs, 1, R.id.study_tv_title));

        Screens.tapRow(catalogs, 0);
        // A catalog row opens another TrainClassCatalogActivity rather than a class screen, and
        // the intent carries the tapped catalog's name under ACTIVITY_TITLE.
        Intent intent = Screens.started(top, TrainClassCatalogActivity.class);
        assertEquals("Sales training", intent.getStringExtra(AppConstants.ACTIVITY_TITLE));
        TrainClassCatalogActivity sales = Robolectric.buildActivity(TrainClassCatalogActivity.class, intent).setup().get();
        // The three rows are of two kinds: row 0 is a sub-catalog, read through study_tv_title,
        // while rows 1 and 2 are classes, read through tv_name_train and tv_date_train.
        ListView rows = Screens.list(sales.getWindow().getDecorView(), 3);
        assertEquals("Key accounts", Screens.text(rows, 0, R.id.study_tv_title));
        assertEquals("Negotiation workshop", Screens.text(rows, 1, R.id.tv_name_train));
        assertEquals("2024-06-10", Screens.text(rows, 1, R.id.tv_date_train));
        assertEquals("Spring sales camp", Screens.text(rows, 2, R.id.tv_name_train));

        // The enrolled class opens its detail, the other its introduction.
        Screens.tapRow(rows, 2);
        // ACTIVITY_ID carries the class id, 101 for the enrolled camp and 102 for the workshop;
        // the 0 passed is only the default for a missing extra.
        assertEquals(101, Screens.started(sales, TrainClassDetailActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
        Screens.tapRow(rows, 1);
        assertEquals(102, Screens.started(sales, TrainClassIntroActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
    }
}
