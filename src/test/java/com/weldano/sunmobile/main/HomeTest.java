/*
 * Checks the home tab of the main menu in Robolectric: what it shows from the seeded store, what
 * pull-to-refresh brings in, that every resource path in the seed is served, and which screens its
 * items and shortcuts start. openHome opens the menu, finds the home fragment and takes the list's
 * header view, which holds the posters, ticker, course sections, live sections and shortcuts. The
 * helpers read from that header, so openHome must run first. tap moves the clock past the
 * fast-click guard, clicks, and returns the intent the menu started for the expected screen, and
 * opens builds that screen from the intent to show it starts without failing. setUp grants storage
 * write permission and logs in, and tearDown turns the static live switch back off.
 */
package com.weldano.sunmobile.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.group.GroupListActivity;
import com.weldano.sunmobile.live.LiveListActivity;
import com.weldano.sunmobile.live.LivePlaybackDetailActivity;
import com.weldano.sunmobile.live.LiveTrailerDetailActivity;
import com.weldano.sunmobile.mall.MallActivity;
import com.weldano.sunmobile.map.MapActivity;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.push.PushMessageCenterActivity;
import com.weldano.sunmobile.schoolmate.SchoolmateListActivity;
import com.weldano.sunmobile.study.StudyCatalogListActivity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.study.StudyResWebActivity;
import com.weldano.sunmobile.train.TrainClassCatalogActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.PushMessageEvent;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.widget.AutoTextView;
import com.weldano.sunmobile.utils.widget.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page: posters, announcements, new and hot courses, live items, pull to refresh, and what its items
 * and shortcuts open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ApiServer server;
    /**
     * menu, home and head are filled by openHome; the helpers dereference them, so calling a
     * helper before openHome throws NullPointerException.
     */
    private MainMenuActivity menu;
    private HomeFragment home;
    private View head;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Granted before any screen starts, so permission checks made by the opened screens see it
        // as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.loginDemo();
        // AppUtil keeps the last guarded click in a static field: restart it from this test's clock
        AppUtil.isFastClick();
    }

    @After
    public void tearDown() {
        // needLive is static and the live test turns it on; resetting it keeps the live sections
        // hidden in showsSeededPostersAnnouncementsAndCourses.
        AppConstants.needLive = false;
    }

    private void openHome() {
        // Opens the menu and takes its home fragment through MainMenuTest's helpers.
        menu = MainMenuTest.open(null);
        home = (HomeFragment) MainMenuTest.tab(menu, HomeFragment.class);
        ListView list = home.getView().findViewById(R.id.include_loadmore_lv);
        // The header is position 0 of the wrapping HeaderViewListAdapter, which returns the header
        // view itself, so later lookups read the header that is on screen.
        head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        // Courses arrive from the server after the screen is built; at least one new-course name
        // means the header's data has loaded.
        TestSupport.waitFor("the home page", () -> courseNames(R.id.home_ll_new_course).size() > 0);
    }

    private ViewPager banner() {
        // The banner layout holds its ViewPager as its first child.
        return (ViewPager) ((ViewGroup) head.findViewById(R.id.home_bl_banner)).getChildAt(0);
    }

    private String ticker() {
        return ((AutoTextView) head.findViewById(R.id.home_atv_info)).getText().toString();
    }

    /**
     * Each child of a section holds two course slots, and a slot counts only while its parent is
     * VISIBLE, so hidden slots are left out; for example two children with both slots shown give
     * four names, row by row.
     */
    private List<String> courseNames(int sectionId) {
        List<String> names = new ArrayList<>();
        ViewGroup section = head.findViewById(sectionId);
        for (int i = 0; i < section.getChildCount(); i++) {
            for (int slot : new int[]{R.id.tv_course_name1, R.id.tv_course_name2}) {
                TextView name = section.getChildAt(i).findViewById(slot);
                if (((View) name.getParent()).getVisibility() == View.VISIBLE) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    /** Clicks a view as a user would (past the fast-click guard) and returns what it started. */
    private Intent tap(View view, Class<? extends Activity> expected) {
        // Two seconds on the shadow clock put each tap beyond the fast-click guard, which setUp
        // restarted from this test's clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Takes the intent for the expected activity from what the menu started, so the check is
        // on that screen and not on any other started one.
        return TestSupport.startedFrom(menu, expected);
    }

    /** The started screen must open. */
    private static void opens(Class<? extends Activity> type, Intent intent) {
        // setup drives create, start and resume, so any exception while the screen starts fails
        // the test.
        Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void showsSeededPostersAnnouncementsAndCourses() {
        openHome();
        // The seed has two posters; the refresh test adds a third.
        assertEquals(2, banner().getAdapter().getCount());
        assertEquals("Spring training plan published", ticker());
        // The new and hot sections list the same four courses in different orders.
        assertEquals(Arrays.asList("Handling complaints", "Safety at work", "Talking to customers", "Product basics"),
                courseNames(R.id.home_ll_new_course));
        assertEquals(Arrays.asList("Safety at work", "Product basics", "Talking to customers", "Handling complaints"),
                courseNames(R.id.home_ll_hot_course));
        // the live sections stay hidden while the live switch is off
        assertEquals(View.GONE, head.findViewById(R.id.home_ll_livemain).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.home_bt_live).getVisibility());
    }

    @Test
    public void pullRefreshShowsWhatTheServerHoldsNow() {
        openHome();
        // These rows are inserted after the home page has loaded, so they can only appear through
        // the refresh.
        server.store().insert("announces", "announceId", Req.obj("title", "Office closed on Friday",
                "icon", "", "announceUrl", "", "modifiedDate", "2024-05-01 08:00:00", "zanTotal", 0, "commentTotal", 0));
        server.store().insert("posters", "posterId", Req.obj("title", "New", "bannerImg", "", "url", ""));
        ((PtrFrameLayout) home.getView().findViewById(R.id.include_loadmore_ptr)).autoRefresh();
        // The new announcement reaching the ticker shows the refresh has finished, after which the
        // banner holds three posters and the new-course section still four.
        TestSupport.waitFor("the new announcement", () -> "Office closed on Friday".equals(ticker()));
        assertEquals(3, banner().getAdapter().getCount());
        assertEquals(4, courseNames(R.id.home_ll_new_course).size());
    }

    @Test
    public void everyFileTheSeedNamesIsServed() throws Exception {
        // Splitting the seed's JSON text on quotes yields every quoted key and value; those
        // starting with resources/ are fetched and must answer HTTP 200, and the path is the
        // assertion message, so a failure names it.
        for (String value : server.store().data().toString().split("\"")) {
            if (value.startsWith("resources/")) {
                assertEquals(value, 200, TestSupport.status(value));
            }
        }
    }

    @Test
    public void itemsOpenTheirScreens() {
        openHome();
        // rl_course1 in the first child of the new section is the first new course.
        Intent course = tap(head.findViewById(R.id.home_ll_new_course).findViewById(R.id.rl_course1), StudyIntroActivity.class);
        assertEquals("Handling complaints", ((CourseEntity) course.getSerializableExtra("Course")).getCourseName());
        opens(StudyIntroActivity.class, course);

        // poster 1 points at course 1, poster 2 at a web page
        Intent poster = tap(banner().getChildAt(0), StudyIntroActivity.class);
        assertEquals(1, ((CourseEntity) poster.getSerializableExtra("Course")).getCourseId());
        // Poster two starts the web screen with its url extra.
        Intent web = tap(banner().getChildAt(1), StudyResWebActivity.class);
        assertEquals("resources/welcome.html", web.getStringExtra("url"));

        Intent announce = tap(head.findViewById(R.id.home_atv_info), AnnounceDetailActivity.class);
        // The ticker opens the announcement it shows, id 2.
        assertEquals(2, announce.getIntExtra("announceId", -1));
        opens(AnnounceDetailActivity.class, announce);
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        openHome();
        // Each pair is a shortcut's view id and the activity it must start; every one is tapped,
        // checked and opened in turn.
        Object[][] shortcuts = {
                {R.id.home_bt_training, TrainClassCatalogActivity.class},
                {R.id.home_bt_studymap, MapActivity.class},
                {R.id.home_bt_class, SchoolmateListActivity.class},
                {R.id.home_bt_group, GroupListActivity.class},
                {R.id.home_bt_mall, MallActivity.class},
                {R.id.home_iv_more, AnnounceListActivity.class},
        };
        for (Object[] s : shortcuts) {
            // The cast is unchecked because the array is typed Object; each second entry is an
            // activity class.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) s[1];
            opens(type, tap(head.findViewById((Integer) s[0]), type));
        }
        // The class-brand shortcut also passes catalog 2 and the title string for the screen it
        // opens.
        Intent brand = tap(head.findViewById(R.id.home_bt_classbrand), StudyCatalogListActivity.class);
        assertEquals(2, ((CatalogEntity) brand.getSerializableExtra(AppConstants.INTENT_STUDY_CATALOGID)).getCatalogId());
        assertEquals(menu.getString(R.string.main_home_classbrand), brand.getStringExtra(AppConstants.ACTIVITY_TITLE));
        opens(StudyCatalogListActivity.class, brand);

        // The search field sits on the fragment's own view, not in the list header.
        opens(SearchAllActivity.class, tap(home.getView().findViewById(R.id.tv_search_title), SearchAllActivity.class));

        // the message centre clears the red dot
        EventBus.getDefault().post(new PushMessageEvent());
        // Posting a PushMessageEvent on the default EventBus shows the dot before the tap; the
        // check right after the post relies on it being handled during post.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.iv_dot).getVisibility());
        opens(PushMessageCenterActivity.class, tap(home.getView().findViewById(R.id.iv_history), PushMessageCenterActivity.class));
        assertEquals(View.GONE, home.getView().findViewById(R.id.iv_dot).getVisibility());
    }

    @Test
    public void liveTrailersAndPlaybacksOpenTheirScreens() {
        // The switch must be on before openHome, since setUp leaves it off and the live sections
        // stay GONE while it is off.
        AppConstants.needLive = true;
        openHome();
        // The live items load after the course sections, so this waits for the playback section's
        // title view.
        TestSupport.waitFor("the live items", () -> head.findViewById(R.id.home_ll_liveback).findViewById(R.id.tv_mainItem1_title) != null);
        ViewGroup live = head.findViewById(R.id.home_ll_live);
        ViewGroup back = head.findViewById(R.id.home_ll_liveback);
        // The live section shows two trailers in one item; its first entry opens trailer 2, and
        // the first playback opens playback 1.
        assertEquals("New product launch", ((TextView) live.findViewById(R.id.tv_mainItem1_title)).getText().toString());
        assertEquals("Q&A with the sales director", ((TextView) live.findViewById(R.id.tv_mainItem1_title2)).getText().toString());
        assertEquals("Kick-off meeting", ((TextView) back.findViewById(R.id.tv_mainItem1_title)).getText().toString());

        Intent trail = tap(live.findViewById(R.id.rl_live1), LiveTrailerDetailActivity.class);
        assertEquals(2, trail.getIntExtra(AppConstants.ACTIVITY_ID, -1));
        opens(LiveTrailerDetailActivity.class, trail);
        Intent playback = tap(back.findViewById(R.id.rl_live1), LivePlaybackDetailActivity.class);
        assertEquals(1, playback.getIntExtra(AppConstants.ACTIVITY_ID, -1));
        opens(LivePlaybackDetailActivity.class, playback);
        // The live shortcut in the header opens the live lists.
        opens(LiveListActivity.class, tap(head.findViewById(R.id.home_bt_live), LiveListActivity.class));
    }
}
