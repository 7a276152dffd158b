/*
 * Opens the first playback from the playbacks page and drives its detail screen: starting study,
 * switching chapters, the study time the app reports to the store, chapter downloads limited by
 * the Wi-Fi setting, and the comment thread. openPlayback keeps the built activity controller in
 * the static opened field so a test can later pause, stop and destroy it as closing the screen
 * does. Two helpers install interceptors on the app's HTTP client through TestSupport.intercept:
 * one delays replies to requests whose form carries a non-empty learnperiod, the other holds
 * replies for a path until a latch is counted down, letting tests tap before a reply arrives or
 * close the screen before it does. The chapter helper measures and lays out the RecyclerView by
 * hand so its view holders exist.
 */
package com.weldano.sunmobile.live;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import apiserver.Req;
import apiserver.Store;
import okhttp3.FormBody;
import okhttp3.Response;

import static com.weldano.sunmobile.live.LiveSupport.rows;
import static com.weldano.sunmobile.live.LiveSupport.tap;
import static com.weldano.sunmobile.live.LiveSupport.text;
import static com.weldano.sunmobile.live.LiveSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A playback from the playbacks tab: watching it chapter by chapter with the study progress it records,
 * downloading a chapter, and its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlaybackTest {

    private Store store;
    private Application app;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppConstants.needLive = false;
    }

    /** The playback detail opened last, to close it as a user does. */
    private static ActivityController<LivePlaybackDetailActivity> opened;

    /** The Kick-off meeting playback opened from the playbacks tab, its chapters loaded. */
    private static LivePlaybackDetailActivity playback() {
        // Waits for chapter index 1, so at least two chapters are bound before the tests use them.
        LivePlaybackDetailActivity detail = openPlayback();
        RecyclerView chapters = detail.findViewById(R.id.rv_liveChapter);
        TestSupport.waitFor("the chapters", () -> chapters.getAdapter() != null && chapter(detail, 1) != null);
        return detail;
    }

    /** The Kick-off meeting playback opened from the playbacks tab, its detail maybe not answered yet. */
    private static LivePlaybackDetailActivity openPlayback() {
        LiveListActivity lists = LiveSupport.liveList();
        ListView list = LiveSupport.page(lists, 2).getView().findViewById(R.id.include_loadmore_lv);
        // Called only so the first playback row is in place before the click; its result is not
        // used.
        rows(list, 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // setup runs create, start and resume; the controller is kept so the test can run the rest
        // of the lifecycle later.
        opened = Robolectric.buildActivity(LivePlaybackDetailActivity.class, LiveSupport.started(lists, LivePlaybackDetailActivity.class)).setup();
        return opened.get();
    }

    /** The row of a chapter as the chapter list shows it. */
    private static View chapter(LivePlaybackDetailActivity detail, int index) {
        RecyclerView chapters = detail.findViewById(R.id.rv_liveChapter);
        // A fixed 480 by 1600 layout makes the RecyclerView bind its rows; before that no view
        // holder exists.
        chapters.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        chapters.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = chapters.findViewHolderForAdapterPosition(index);
        // Null while the position is not bound, which the waits use as not loaded yet.
        return holder == null ? null : holder.itemView;
    }

    /**
     * First chapterLearns row of this chapter for this user, or null when the user has none.
     */
    private JsonObject learn(int chapterId, int userId) {
        for (JsonObject l : store.list("chapterLearns", "chapterId", chapterId)) {
            if (l.get("userId").getAsInt() == userId) {
                return l;
            }
        }
        return null;
    }

    /** The app's client from now on, with each report of study time (a learnperiod given) answered half a second late. */
    private static void reportsAnswerLate() {
        TestSupport.intercept(chain -> {
            // The request goes on before the delay, so the server has already stored the report
            // and only its reply to the app comes late.
            Response response = chain.proceed(chain.request());
            FormBody form = (FormBody) chain.request().body();
            for (int i = 0; form != null && i < form.size(); i++) {
                if (form.name(i).equals("learnperiod") && !form.value(i).isEmpty()) {
                    // Half a second, 500,000,000 ns, for each non-empty learnperiod field in the
                    // form; bodies that are not forms have no fields and pass at once.
                    LockSupport.parkNanos(500_000_000L);
                }
            }
            return response;
        });
    }

    /** The app's client from now on, with the replies to requests of this path held until the latch is counted down. */
    private static CountDownLatch held(String path) {
        CountDownLatch go = new CountDownLatch(1);
        TestSupport.intercept(chain -> {
            // As above, the server handles the request first; only the reply is held back.
            Response response = chain.proceed(chain.request());
            try {
                // Other paths wait zero seconds and pass through; a matching path waits until
                // countDown or at most 10 seconds.
                go.await(chain.request().url().toString().contains(path) ? 10 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and lets the reply through.
                Thread.currentThread().interrupt();
            }
            return response;
        });
        return go;
    }

    // J6
    @Test
    public void watchingChaptersRecordsProgressAndJoinsThePlayback() throws InterruptedException {
        // The returned login carries this user's id, used for every store query below.
        int tom = TestSupport.login("tom", "tom123").getUserId();
        // Tom has watched all but the last second of the opening
        store.insert("chapterLearns", null, Req.obj("chapterId", 1, "userId", tom, "learnSeconds", 899, "status", 0));
        // Start studying tapped before the detail has answered does nothing; the detail still comes
        CountDownLatch detailReply = held("playback!details");
        LivePlaybackDetailActivity detail = openPlayback();
        tap(detail.findViewById(R.id.tv_liveStartStudy));
        detailReply.countDown();
        TestSupport.waitFor("the chapters", () -> chapter(detail, 1) != null);
        // The early tap did not join the playback: no playbackUsers row for this user.
        assertTrue(store.list("playbackUsers", "userId", tom).isEmpty());
        // Before joining, the playback counts 25 participants; joining below raises it to 26.
        assertEquals(app.getString(R.string.live_wathed_live_num, "25"), text(detail, R.id.tv_liveParticipate));
        assertEquals("Opening", texts(chapter(detail, 0)).get(1));
        assertTrue(texts(chapter(detail, 1)).contains(app.getString(R.string.live_study_not)));

        // With the detail loaded, starting study joins the playback and plays the first chapter.
        tap(detail.findViewById(R.id.tv_liveStartStudy));
        TestSupport.waitFor("the opening", () -> app.getString(R.string.live_playing, "Opening").equals(text(detail, R.id.tv_playing)));
        assertEquals(1, store.list("playbackUsers", "userId", tom).size());
        assertEquals(26, store.find("playbacks", "playbackid", 1).get("participate").getAsInt());

        // Over a second of playing, so the opening's report brings it past its length and marks it
        // done, status 1.
        Thread.sleep(1100);
        // From here reports answer late, so the chapter switch below happens while the opening's
        // report reply is still pending.
        reportsAnswerLate();
        tap(chapter(detail, 1));
        TestSupport.waitFor("the second chapter", () -> app.getString(R.string.live_playing, "Targets and plans").equals(text(detail, R.id.tv_playing)));
        TestSupport.waitFor("the opening's report", () -> learn(1, tom).get("status").getAsInt() == 1);
        TestSupport.settle();
        // The late reply to the opening's report must not touch the second chapter, which has a
        // row by now but stays at status 0.
        assertEquals(0, learn(2, tom).get("status").getAsInt());
        // closing the playback reports the second chapter's time
        Thread.sleep(1100);
        // Pausing, stopping and destroying the screen reports the time played on the second
        // chapter.
        opened.pause().stop().destroy();
        TestSupport.waitFor("the second chapter's report", () -> learn(2, tom).get("learnSeconds").getAsInt() >= 1);

        // the detail opened again shows what was studied
        LivePlaybackDetailActivity again = playback();
        assertTrue(texts(chapter(again, 0)).contains(app.getString(R.string.live_study_finish)));
        assertTrue(texts(chapter(again, 1)).contains(app.getString(R.string.live_study_ing)));

        // a start reply that comes after the playback was closed plays nothing
        CountDownLatch startReply = held("playback!updateLearningStatus");
        tap(again.findViewById(R.id.tv_liveStartStudy));
        opened.pause().stop().destroy();
        startReply.countDown();
        TestSupport.settle();
        // Nothing is playing after the held reply reaches the closed screen.
        assertTrue(text(again, R.id.tv_playing).isEmpty());
    }

    // J7
    @Test
    public void aChapterDownloadsOverMobileDataOnlyWhenTheSettingAllowsIt() {
        TestSupport.loginDemo();
        LivePlaybackDetailActivity detail = playback();
        // Robolectric's network is mobile data; the setting (on by default) keeps downloads to Wi-Fi
        tap(chapter(detail, 1).findViewById(R.id.study_pb_download));
        // Refused with the mobile-network toast, and nothing is queued.
        assertEquals(app.getString(R.string.alert_network_mobile_pd), ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadTaskManager.getImpl().getLiveList().isEmpty());

        // Turning the Wi-Fi-only setting off lets the same tap download over mobile data.
        SharedpreferencesUtil.write(app, "SP_SETTING", "SP_SETTING_WIFI", false);
        tap(chapter(detail, 1).findViewById(R.id.study_pb_download));
        List<LivePlaybackDetailEntity> saved = DownloadTaskManager.getImpl().getLiveList();
        // One playback entry is saved, holding the playback's id and title with its chapter list.
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getPlaybackid());
        assertEquals("Kick-off meeting", saved.get(0).getTitle());
        // Waits for chapter index 1, the one tapped, to finish downloading.
        TestSupport.waitFor("the download", () -> DownloadTaskManager.getImpl().isDownloadFinish(saved.get(0).getChapterList().get(1)));
        // deleted again, so the chapter plays online in the other tests
        assertTrue(DownloadTaskManager.getImpl().deleteLiveTask(saved.get(0)));
    }

    // J8
    @Test
    public void commentsAreListedWrittenRepliedLikedAndDeleted() {
        // A top-level comment on playback 1: rootId and parentId 0 mark it as a thread root.
        int lilysComment = store.insert("comments", "commentId", Req.obj("targetType", "LB", "targetId", 1, "rootId", 0,
                "parentId", 0, "userId", 2, "beReplyUserId", 0, "content", "Great kick-off", "createDate", "2024-04-02 10:00:00"))
                .get("commentId").getAsInt();
        // Three replies from user 3 to user 2, all under the root comment.
        for (String reply : new String[]{"Agreed", "Me too", "See you next year"}) {
            store.insert("comments", "commentId", Req.obj("targetType", "LB", "targetId", 1, "rootId", lilysComment,
                    "parentId", lilysComment, "userId", 3, "beReplyUserId", 2, "content", reply, "createDate", "2024-04-02 11:00:00"));
        }
        TestSupport.loginDemo();
        LivePlaybackDetailActivity detail = playback();
        tap(detail.findViewById(R.id.tv_liveComment));
        LiveCommentActivity comments = LiveSupport.open(detail, LiveCommentActivity.class);
        ListView lv = comments.findViewById(R.id.include_loadmore_lv);
        assertTrue(rows(lv, 1).get(0).contains("Great kick-off"));
        // Only two of the three replies are shown inline.
        ListView replies = lv.getAdapter().getView(0, null, lv).findViewById(R.id.lv_reply_comment);
        assertEquals(2, replies.getAdapter().getCount());

        // the third reply comes with "more replies"
        View row = lv.getAdapter().getView(0, null, lv);
        // The more-replies label counts the hidden ones: 3 replies minus 2 shown is 1.
        assertEquals(app.getString(R.string.group_select_more_reply, "1"), text(row, R.id.tv_select_more));
        row.findViewById(R.id.tv_select_more).performClick();
        // getView with a null convertView builds a new row each time, so the row is fetched again
        // to see the adapter's current data.
        TestSupport.waitFor("all replies", () -> ((ListView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.lv_reply_comment))
                .getAdapter().getCount() == 3);

        // a like, a comment of my own, and a reply to Lily's comment
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_praise_include).performClick();
        // The like count on the root comment becomes 1, and one zans row targets it.
        TestSupport.waitFor("the like", () -> "1".equals(text(lv.getAdapter().getView(0, null, lv), R.id.tv_praise_include)));
        assertEquals(1, store.list("zans", "targetId", lilysComment).size());
        EditText input = comments.findViewById(R.id.et_content_reply);
        input.setText("Well organised");
        tap(comments.findViewById(R.id.tv_publish_reply));
        // A new comment is listed first, so the list now has two rows with it on top.
        TestSupport.waitFor("my comment", () -> rows(lv).size() == 2 && rows(lv).get(0).contains("Well organised"));
        // The root comment is now row 1; tapping it puts its author's name into the input hint for
        // a reply.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals(app.getString(R.string.hint_comment_reply_input, "Lily"), input.getHint().toString());
        input.setText("Thanks Lily");
        tap(comments.findViewById(R.id.tv_publish_reply));
        // The root comment's reply count rises from 3 to 4, matching the four rows with its
        // rootId.
        TestSupport.waitFor("my reply", () -> "4".equals(text(lv.getAdapter().getView(1, null, lv), R.id.tv_comment_include)));
        assertEquals(4, store.list("comments", "rootId", lilysComment).size());
        // The reply is addressed to the root comment's author, user 2.
        assertEquals(2, store.find("comments", "content", "Thanks Lily").get("beReplyUserId").getAsInt());

        // my comment is deleted
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_delete_comment).performClick();
        // The delete icon opens a confirmation popup rather than deleting at once.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.tv_sure_dialog));
        // Confirming removes the comment from the list and from the store.
        TestSupport.waitFor("the deletion", () -> rows(lv).size() == 1);
        assertTrue(store.list("comments", "content", "Well organised").isEmpty());
    }
}
