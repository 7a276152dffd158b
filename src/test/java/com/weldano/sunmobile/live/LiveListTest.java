/*
 * Exercises the live list screen opened through LiveSupport.liveList, whose ViewPager holds three
 * pages: trailers and playbacks as load-more ListViews and live rooms as a GridView. setUp takes
 * the test server's store and logs in the demo user before every test, and tearDown clears
 * AppConstants.needLive. The list helper reaches a page's fragment view by position, and because
 * the rooms grid fills from a reply, tests wait on its adapter count before reading it. The search
 * test adds a playback to the store before the screen loads, then checks that a second search
 * replaces the first results while the playbacks page keeps its own rows.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.model.api.LiveListApiResponse;
import com.weldano.sunmobile.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import apiserver.Req;
import apiserver.Store;

import static com.weldano.sunmobile.live.LiveSupport.page;
import static com.weldano.sunmobile.live.LiveSupport.rows;
import static com.weldano.sunmobile.live.LiveSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The live lists from the home page's shortcut: trailers, live now and playbacks in tabs, searching them, and
 * watching a live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        // Logged in before the list opens, since the pages load on creation.
        TestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        AppConstants.needLive = false;
    }

    /**
     * Position 0 is trailers and 2 playbacks; both keep their ListView under the same id.
     */
    private static ListView list(LiveListActivity lists, int position) {
        return page(lists, position).getView().findViewById(R.id.include_loadmore_lv);
    }

    // J1
    @Test
    public void theTabsListTrailersLivesAndPlaybacks() {
        LiveListActivity lists = LiveSupport.liveList();
        ViewPager pager = lists.findViewById(R.id.vp_context);
        // Three pages in a fixed order, whose titles are checked next.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("Trailers", "Live now", "Playbacks"), Arrays.asList(pager.getAdapter().getPageTitle(0).toString(),
                pager.getAdapter().getPageTitle(1).toString(), pager.getAdapter().getPageTitle(2).toString()));
        // Two seeded trailers; the first row's text carries both the title and the teacher.
        List<String> trailers = rows(list(lists, 0), 2);
        assertTrue(trailers.get(0), trailers.get(0).startsWith("New product launch") && trailers.get(0).contains("Ben Park"));
        assertTrue(trailers.get(1).startsWith("Q&A with the sales director"));
        List<String> playbacks = rows(list(lists, 2), 1);
        assertTrue(playbacks.get(0), playbacks.get(0).startsWith("Kick-off meeting"));
        GridView rooms = page(lists, 1).getView().findViewById(R.id.include_loadmore_gv);
        TestSupport.waitFor("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        // A room cell shows title, online count and anchor name, in that view order.
        assertEquals(Arrays.asList("Spring sales tips", "12", "Lily Chen"), LiveSupport.texts(rooms.getAdapter().getView(0, null, rooms)));
        // live now has no search
        pager.setCurrentItem(1);
        assertTrue(lists.findViewById(R.id.topbar_tv_right1).getVisibility() != View.VISIBLE);
    }

    // J2
    @Test
    public void searchFindsPlaybacksByKeyword() {
        // Added before the screen opens so the playbacks page lists it; its teacher is what the
        // lower-case keyword below matches.
        store.insert("playbacks", "playbackid", Req.obj("title", "Safety walk-through", "chapter", 0, "participate", 0,
                "coverimg", "", "teacherName", "Ben Park", "introduction", "", "detailsimg", ""));
        LiveListActivity lists = LiveSupport.liveList();
        ((ViewPager) lists.findViewById(R.id.vp_context)).setCurrentItem(2);
        tap(lists.findViewById(R.id.topbar_tv_right1));
        SearchModuleActivity search = LiveSupport.open(lists, SearchModuleActivity.class);
        // The playbacks page opens the search with type 6.
        assertEquals(6, search.getIntent().getIntExtra("INTENT_SEARCH_TYPE", 0));
        EditText field = search.findViewById(R.id.search_et);
        field.setText("ben");
        // Sends the keyboard's search action, as pressing search on the keyboard does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor("the results", () -> search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl) != null
                && search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl).getView() != null);
        // The results list sits in the fragment placed in the search screen's content frame.
        ListView results = search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl).getView().findViewById(R.id.include_loadmore_lv);
        assertTrue(rows(results, 1).get(0).startsWith("Safety walk-through"));
        // a second keyword replaces the results; the lists behind the search keep theirs
        field.setText("kick");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same ListView is reused, so its rows must change to the one playback matching the
        // second keyword.
        TestSupport.waitFor("the new results", () -> rows(results).size() == 1 && rows(results).get(0).startsWith("Kick-off meeting"));
        // The playbacks page still has its two rows, the seeded one and the one added above.
        assertEquals(2, rows(list(lists, 2)).size());
    }

    // J3
    @Test
    public void aLiveRoomOpensThePlayerAndCountsTheViewer() {
        LiveListActivity lists = LiveSupport.liveList();
        GridView rooms = page(lists, 1).getView().findViewById(R.id.include_loadmore_gv);
        TestSupport.waitFor("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        // Cell 1 is the second room; its data becomes the player's extras checked below.
        rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 1);
        Intent player = LiveSupport.started(lists, com.tencent.qcloud.xiaozhibo.play.TCLivePlayerActivity.class);
        assertEquals("3", player.getStringExtra("pusher_id"));
        assertEquals("http://live.example/live/room2.flv", player.getStringExtra("play_url"));
        // The online count and the message ban come from the room's list entry, and selPosition is
        // the clicked cell.
        assertEquals(4, player.getIntExtra("currentOnline", 0));
        assertEquals(1, player.getIntExtra("forbidSendMsg", 0));
        assertEquals(1, player.getIntExtra("selPosition", -1));
        assertEquals("Service desk hour", ((LiveListApiResponse.DataBean) player.getSerializableExtra("liveData")).getTitle());
    }
}
