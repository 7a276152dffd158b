/*
 * Robolectric tests of the study tab and of the screens it leads to, built on StudySupport's
 * helpers for opening the tab, switching pages and tapping rows. setUp logs in the demo user
 * against the test server's Store, which one test edits before the tab loads. Each test opens a
 * screen, waits for texts that only appear once the app's requests have loaded, and then checks
 * which catalogs or courses are shown and which are absent. Some tests then follow a row into the
 * next activity by building it from the intent that the tap started.
 */
package com.weldano.sunmobile.study;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.HomeFragment;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.Store;

import static com.weldano.sunmobile.TestSupport.find;
import static com.weldano.sunmobile.study.StudySupport.studyPage;
import static com.weldano.sunmobile.study.StudySupport.studyTab;
import static com.weldano.sunmobile.study.StudySupport.tap;
import static com.weldano.sunmobile.study.StudySupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/**
 * The study tab: its catalog grid and course lists for the selected project, course search, one catalog level,
 * and the home page's class brand catalog.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    /**
     * Set fresh in setUp so a test can change the server's data before building a screen.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
    }

    @Test
    public void studyTabListsTheProjectsCatalogsAndCourses() {
        StudyFragment study = studyTab();
        // Page 0 holds the catalog grid.
        View catalogs = studyPage(study, 0);
        TestSupport.waitFor("catalogs", () -> find(catalogs, "Sales skills") != null && find(catalogs, "Class brand") != null);
        // Each page is checked for one entry it must not show as well as the ones it must, so the
        // filtering for the selected project is tested too.
        assertNull(find(catalogs, "Service basics"));

        View read = studyPage(study, 1);
        TestSupport.waitFor("read courses", () -> find(read, "Product basics") != null);
        // The read page lists only courses with study records; Company history is shown elsewhere,
        // on the recommended page, but not here.
        assertNull(find(read, "Company history"));

        View required = studyPage(study, 2);
        TestSupport.waitFor("required courses", () -> find(required, "Product basics") != null);
        assertNull(find(required, "Safety at work"));

        View recommended = studyPage(study, 3);
        TestSupport.waitFor("recommended courses", () -> find(recommended, "Talking to customers") != null
                && find(recommended, "Company history") != null);
        assertNull(find(recommended, "Handling complaints"));
    }

    @Test
    public void anEmptyListShowsItsNoticeAgainOnItsRecreatedView() {
        // nothing read: the read page's list comes back empty
        store.remove("resourceAttendances", "userId", 1);
        // The tab is opened only after the store edit, so the read page's first load already comes
        // back empty.
        StudyFragment study = studyTab();
        String empty = study.getString(R.string.hine_no_content);
        View read = studyPage(study, 1);
        TestSupport.waitFor("the empty notice", () -> find(read, empty) != null);
        // Once the empty notice shows, the loading text must be gone.
        assertNull(find(read, study.getString(R.string.alert_load_ing)));

        // page by page to the last one, beyond the read page's offscreen limit: coming back builds its view anew
        studyPage(study, 2);
        studyPage(study, 3);
        View again = studyPage(study, 1);
        // A different view object shows that the read page's view was destroyed and built again.
        assertNotSame(read, again);
        // The empty notice must come back on the rebuilt view and not only on the first.
        TestSupport.waitFor("the empty notice on the new view", () -> find(again, empty) != null);
    }

    @Test
    public void searchFromTheStudyTabFindsCoursesOfAllProjects() {
        StudyFragment study = studyTab();
        // The top bar's left view opens the search screen.
        tap(study.getView().findViewById(R.id.topbar_tv_left));
        Intent intent = TestSupport.startedFrom(study.getActivity(), SearchModuleActivity.class);
        SearchModuleActivity search = Robolectric.buildActivity(SearchModuleActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("customer");
        // The search runs on the search button's tap, after the text is set.
        tap(search.findViewById(R.id.topbar_tv_search));
        View results = search.findViewById(R.id.include_content_fl);
        // "Talking to customers" by name, "Handling complaints" (the other project) by its description.
        TestSupport.waitFor("search results", () -> find(results, "Talking to customers") != null
                && find(results, "Handling complaints") != null);
        // Product basics does not match "customer", so it is left out of the results.
        assertNull(find(results, "Product basics"));
    }

    @Test
    public void aCatalogOpensItsSubCatalogsThenTheirCourses() {
        StudyFragment study = studyTab();
        View catalogs = studyPage(study, 0);
        TestSupport.waitFor("catalogs", () -> find(catalogs, "Sales skills") != null);
        // tapRow clicks the grid item through its AdapterView, which opens the catalog's level.
        tapRow(catalogs, "Sales skills");
        Intent intent = TestSupport.startedFrom(study.getActivity(), StudyCatalogListActivity.class);

        StudyCatalogListActivity level = Robolectric.buildActivity(StudyCatalogListActivity.class, intent).setup().get();
        View root = level.findViewById(android.R.id.content);
        // One catalog level lists both its sub-catalogs and its own courses.
        TestSupport.waitFor("catalog 1", () -> find(root, "Conversations") != null && find(root, "Product basics") != null);
        tapRow(root, "Conversations");
        intent = TestSupport.startedFrom(level, StudyCatalogListActivity.class);
        // The sub-catalog is passed on as a CatalogEntity; Conversations has catalog id 3.
        assertEquals(3, ((CatalogEntity) intent.getSerializableExtra(AppConstants.INTENT_STUDY_CATALOGID)).getCatalogId());

        StudyCatalogListActivity sub = Robolectric.buildActivity(StudyCatalogListActivity.class, intent).setup().get();
        View subRoot = sub.findViewById(android.R.id.content);
        TestSupport.waitFor("catalog 3", () -> find(subRoot, "Talking to customers") != null);
        tapRow(subRoot, "Talking to customers");
        // Only the check inside startedFrom matters here, that the tapped course opens its
        // introduction; the returned intent is not used.
        TestSupport.startedFrom(sub, StudyIntroActivity.class);
    }

    @Test
    public void homeClassBrandOpensCatalogTwoOfTheProject() {
        // Unlike studyTab, this builds the main menu directly and grants no storage permission
        // first.
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The home fragment may exist before its layout has the button, so the test waits for
        // both.
        TestSupport.waitFor("home page", () -> StudySupport.fragment(main, HomeFragment.class) != null
                && StudySupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.home_bt_classbrand) != null);
        View button = StudySupport.fragment(main, HomeFragment.class).getView().findViewById(R.id.home_bt_classbrand);
        tap(button);
        Intent intent = TestSupport.startedFrom(main, StudyCatalogListActivity.class);

        StudyCatalogListActivity brand = Robolectric.buildActivity(StudyCatalogListActivity.class, intent).setup().get();
        View root = brand.findViewById(android.R.id.content);
        TestSupport.waitFor("class brand courses", () -> find(root, "Company history") != null);
        // The screen opened by the class brand button shows the main_home_classbrand title.
        assertNotNull(find(root, brand.getString(R.string.main_home_classbrand)));
        // Handling complaints is in the other project, so the brand catalog of this one must not
        // list it.
        assertNull(find(root, "Handling complaints"));
    }
}
