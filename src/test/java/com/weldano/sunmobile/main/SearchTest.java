/*
 * Exercises the search screens against the local test server: SearchAllActivity, whose category is
 * chosen from a popup under its title, and SearchModuleActivity, which searches one module given
 * in its intent. A search is started by setting the field's text and firing the keyboard's search
 * action, or by the top-bar search button. Results appear as a fragment placed in the
 * include_content_fl frame, so every check first waits for that fragment and its view, then for
 * the list adapter to fill from the server reply.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.ask.AskListFragment;
import com.weldano.sunmobile.study.StudyCourseListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.weldano.sunmobile.main.AnnounceTest.click;
import static com.weldano.sunmobile.main.AnnounceTest.row;
import static com.weldano.sunmobile.main.AnnounceTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * Searching all modules (category from the title's list) and searching inside one module.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Called only to start the server before the log-in; its return value is not needed here.
        TestSupport.server();
        TestSupport.loginDemo();
    }

    private static void search(EditText field, String key) {
        field.setText(key);
        // Fires the field's editor action as the keyboard's search key would, running whatever
        // listener the screen attached.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static ListView results(Fragment fragment) {
        return fragment.getView().findViewById(R.id.include_loadmore_lv);
    }

    /** The result list's fragment, once it is shown. */
    private static Fragment shown(FragmentActivity screen) {
        // Both the fragment and its view are required, because results() reads the list from
        // getView() and would fail on null.
        TestSupport.waitFor("the results", () -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.include_content_fl);
            return f != null && f.getView() != null;
        });
        return screen.getSupportFragmentManager().findFragmentById(R.id.include_content_fl);
    }

    @Test
    public void searchAllFindsCoursesOfEveryProjectThenQuestions() {
        SearchAllActivity screen = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.search_et);
        // The default category searches courses, so the first result fragment is a course list.
        search(field, "Safety");
        Fragment courses = shown(screen);
        assertTrue(courses instanceof StudyCourseListFragment);
        TestSupport.waitFor("the course", () -> results(courses).getAdapter().getCount() == 1);
        assertEquals("Safety at work", text(row(results(courses), 0), R.id.study_tv_title));

        click(screen.findViewById(R.id.search_tv_title));
        // Choosing questions from the title popup must also change the title to the second entry
        // of search_key_arr.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_question));
        assertEquals(screen.getResources().getStringArray(R.array.search_key_arr)[1],
                text(screen.getWindow().getDecorView(), R.id.search_tv_title));
        search(field, "Safety");
        // The same keyword now places a question list in the frame instead of a course list.
        TestSupport.waitFor("the question results", () ->
                screen.getSupportFragmentManager().findFragmentById(R.id.include_content_fl) instanceof AskListFragment);
    }

    @Test
    public void moduleSearchReloadsItsListForEachKeyword() {
        // Type 0 selects the module whose results are courses, as the titles checked below show.
        Intent intent = new Intent().putExtra("INTENT_SEARCH_TYPE", 0);
        SearchModuleActivity screen = Robolectric.buildActivity(SearchModuleActivity.class, intent).setup().get();
        EditText field = screen.findViewById(R.id.search_et);
        search(field, "Safety");
        Fragment courses = shown(screen);
        TestSupport.waitFor("the first result", () -> results(courses).getAdapter().getCount() == 1);

        field.setText("Product");
        // Tapping the top-bar search button must rerun the search with the new text, just like the
        // keyboard action.
        click(screen.findViewById(R.id.topbar_tv_search));
        TestSupport.waitFor("the second result", () -> results(courses).getAdapter().getCount() == 1
                && "Product basics".equals(text(row(results(courses), 0), R.id.study_tv_title)));
        // Fragment.equals is identity, so this proves the list was reloaded in the same fragment,
        // not replaced.
        assertEquals(courses, shown(screen));
    }
}
