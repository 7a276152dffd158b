/*
 * Exercises the announcement list and detail screens through Robolectric against the test server's
 * store, logged in as the demo user before each test. The static helpers text, row, click and
 * openDetail are shared: CommentTest imports them to reach an announcement's comments. The list
 * test inserts ten announcements so the list has two pages, then carries a like made on a detail
 * back into the list through the activity result, and opens a second detail to take it back. The
 * PDF test points announcement 1 at a PDF and checks it is downloaded and shown in place of the
 * web view.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.widget.CustomWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import apiserver.AppHandlers;
import apiserver.Req;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Announcements: the list with refresh and load-more, one announcement (web page or PDF) and liking it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
    }

    /**
     * Casts before reading, so an id that is not a TextView throws ClassCastException and a
     * missing id throws NullPointerException.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row fresh from the adapter instead of reading an on-screen child, so it reflects
     * the adapter's current data even when the list has not been laid out.
     */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A click past the app's fast-click guard. */
    public static void click(View view) {
        // the guard keeps its last click time across tests, while the clock starts again in each
        AppUtil.isFastClick();
        // Advancing the clock after the call above records the current time puts this click
        // outside the guard's interval, so performClick is not dropped as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    static AnnounceDetailActivity openDetail(int announceId) {
        // The detail reads the announcement id from the announceId extra, the same key the home
        // page's ticker puts into its intent.
        Intent intent = new Intent().putExtra("announceId", announceId);
        return Robolectric.buildActivity(AnnounceDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listPagesAndTakesBackTheLikeMadeOnTheDetail() {
        // With the seeded announcements this makes twelve: a first page of ten and a second page
        // of two, which the counts below rely on.
        for (int i = 10; i < 20; i++) {
            store.insert("announces", "announceId", Req.obj("title", "Notice " + i, "icon", "",
                    "announceUrl", "resources/announce/notice.html", "modifiedDate", "2023-01-" + i + " 09:00:00",
                    "zanTotal", 0, "commentTotal", 0));
        }
        AnnounceListActivity list = Robolectric.buildActivity(AnnounceListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.include_loadmore_lv);
        TestSupport.waitFor("the first page", () -> lv.getAdapter().getCount() == 10);
        // Load-more appends the second page, so the count grows from 10 to 12; refresh then
        // replaces everything with the first page again, back to 10.
        list.onLoadMore();
        TestSupport.waitFor("the second page", () -> lv.getAdapter().getCount() == 12);
        list.onRefresh();
        TestSupport.waitFor("the refreshed first page", () -> lv.getAdapter().getCount() == 10);
        // After the refresh, row 0 is a seeded announcement, id 2, and not one of the inserted
        // ones.
        assertEquals("Spring training plan published", text(row(lv, 0), R.id.tv_title_info));

        lv.performItemClick(row(lv, 0), 0, 0);
        // The detail is built from the intent the list started, so its result can later be handed
        // back to that same list.
        Intent open = TestSupport.startedFrom(list, AnnounceDetailActivity.class);
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, open).setup().get();
        CustomWebView web = detail.findViewById(R.id.cwv_content_announce);
        // The web view loads the page asynchronously, so the wait must come before the suffix
        // check.
        TestSupport.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("resources/announce/spring-plan.html"));

        click(detail.findViewById(R.id.tv_praise_include));
        TestSupport.waitFor("the like", () -> "1".equals(text(detail.getWindow().getDecorView(), R.id.tv_praise_include)));
        assertEquals(1, AppHandlers.zanTotal(store, "I", 2));
        detail.finish();
        // Robolectric does not pass results between activities by itself: the detail's result
        // intent is handed to the list with RESULT_STATE_CODE, and the list updates row 0's like
        // count from it.
        shadowOf(list).receiveResult(open, AnnounceListActivity.RESULT_STATE_CODE, shadowOf(detail).getResultIntent());
        assertEquals("1", text(row(lv, 0), R.id.tv_praise_include));

        // liking again takes the like back
        AnnounceDetailActivity again = openDetail(2);
        // A fresh detail of the same announcement first loads the liked state; clicking again
        // removes the like on screen and in the store.
        TestSupport.waitFor("the liked state", () -> "1".equals(text(again.getWindow().getDecorView(), R.id.tv_praise_include)));
        click(again.findViewById(R.id.tv_praise_include));
        TestSupport.waitFor("the unlike", () -> "0".equals(text(again.getWindow().getDecorView(), R.id.tv_praise_include)));
        assertEquals(0, AppHandlers.zanTotal(store, "I", 2));
    }

    @Test
    public void pdfAnnouncementIsDownloadedAndShown() {
        // The seeded record is changed in place, so the detail of announcement 1 fetches a PDF URL
        // instead of a web page.
        store.find("announces", "announceId", 1).addProperty("announceUrl", "resources/announce/safety-rules.pdf");
        AnnounceDetailActivity detail = openDetail(1);
        PDFView pdf = detail.findViewById(R.id.pdfView);
        // getFile stays null until the download has finished.
        TestSupport.waitFor("the PDF", () -> pdf.getFile() != null);
        assertEquals("safety-rules.pdf", pdf.getFile().getName());
        assertEquals(591, pdf.getFile().length());
        // With a PDF the web view is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.cwv_content_announce).getVisibility());
    }
}
