/*
 * Robolectric tests of the schoolmate post screens against the in-process ApiServer, with the demo
 * user logged in. The helpers spread clicks two seconds apart to get past a fast-click guard, skip
 * list header rows when counting or binding rows, and read views from the latest popup window.
 * Each test drives the UI, waits with TestSupport.waitFor for results that arrive asynchronously,
 * and then checks the server's store.
 */
package com.weldano.sunmobile.schoolmate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;
import apiserver.AppHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schoolmates' posts: the feed, one post with likes, comments and replies, my posts with the comments on them,
 * and publishing a post.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolmateTest {

    /**
     * Kept so that tests can read the store and look up likes through AppHandlers.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.loginDemo();
        // the fast-click guard keeps the last click time of an earlier test, whose clock ran further
        try {
            // The guard's static last-click time lives in AppUtil, so it carries over between
            // tests and is reset here by reflection.
            Field last = AppUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Half of Long.MIN_VALUE, about -4.6e18, lies far in the past, yet a difference such
            // as now minus it stays positive without the overflow that Long.MIN_VALUE itself would
            // cause.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so setup fails loudly instead of
            // running tests with a stale guard.
            throw new AssertionError(e);
        }
    }

    /** Clicks past the fast-click guard. */
    static void tap(View view) {
        // Two seconds of fake uptime pass before each click, so no two taps in a test come close
        // together.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    /** A view of the popup window shown last. */
    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static int rows(ListView list) {
        // Returns 0 before an adapter is set, and subtracts the header rows that the adapter's
        // count includes.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Row i (headers left out), freshly bound. */
    static View row(ListView list, int i) {
        // Binding with a null convertView builds a new view from the adapter's current data, so
        // repeated calls reflect likes and comments as they change.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private SchoolmateDetailActivity openPost(int shareId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolmateDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, shareId);
        SchoolmateDetailActivity detail = Robolectric.buildActivity(SchoolmateDetailActivity.class, intent).setup().get();
        // The detail list holds just one row, the post itself, once it has loaded.
        TestSupport.waitFor("the post", () -> rows(list(detail)) == 1);
        return detail;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.include_loadmore_lv);
    }

    @Test
    public void feedShowsEveryonesPostsNewestFirst() {
        SchoolmateListActivity feed = Robolectric.buildActivity(SchoolmateListActivity.class).setup().get();
        ListView list = list(feed);
        TestSupport.waitFor("the posts", () -> rows(list) == 3);
        assertEquals("First week on the new team.", text(row(list, 0), R.id.tv_share_content));
        assertEquals("Talking to customers", text(row(list, 1), R.id.tv_share_content_title));
        assertEquals(feed.getString(R.string.schoolmate_share_course), text(row(list, 1), R.id.tv_share_type));
        assertEquals("Lily Chen", text(row(list, 2), R.id.tv_user_nickname));

        // my head opens my posts, the title bar's button the publishing screen
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.civ_head_img));
        assertEquals(1, TestSupport.startedFrom(feed, SchoolmateShareActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
        tap(feed.findViewById(R.id.include_title_iv));
        TestSupport.startedFrom(feed, SchoolmatePublishDynamicActivity.class);
    }

    @Test
    public void likeAndCommentOnAClassmatesPost() {
        SchoolmateDetailActivity detail = openPost(1);
        ListView list = list(detail);
        tap(row(list, 0).findViewById(R.id.tv_praise_include));
        TestSupport.waitFor("the like", () -> "1".equals(text(row(list, 0), R.id.tv_praise_include)));
        // A positive id from zanId shows that the store now holds the like made for post 1.
        assertTrue(AppHandlers.zanId(server.store(), "D", 1, 1) > 0);

        tap(row(list, 0).findViewById(R.id.tv_comment_include));
        // Tapping the comment count reveals the reply bar where the comment text is typed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reply).getVisibility());
        ((EditText) detail.findViewById(R.id.et_content_reply)).setText("Well done!");
        tap(detail.findViewById(R.id.tv_publish_reply));
        TestSupport.waitFor("the comment", () -> "1".equals(text(row(list, 0), R.id.tv_comment_include)));
        JsonObject comment = server.store().find("comments", "content", "Well done!");
        assertEquals("D", comment.get("targetType").getAsString());
        assertEquals(1, comment.get("targetId").getAsInt());
    }

    @Test
    public void replyToACommentThenDeleteMyPost() {
        SchoolmateDetailActivity detail = openPost(3);
        ListView list = list(detail);
        // The post's comments sit in a list nested inside its row.
        ListView replies = row(list, 0).findViewById(R.id.lv_reply_comment);
        // Clicking the first comment opens a popup, and its option with the tv_album_popup id
        // leads to the reply bar.
        replies.performItemClick(null, 0, 0);
        popup(R.id.tv_album_popup).performClick();
        ((EditText) detail.findViewById(R.id.et_content_reply)).setText("Thanks!");
        tap(detail.findViewById(R.id.tv_publish_reply));
        // The comment count rises from 1 to 2 because it includes the existing comment plus the
        // new reply.
        TestSupport.waitFor("the reply", () -> "2".equals(text(row(list, 0), R.id.tv_comment_include)));
        // parentId 1 ties the reply to the comment it answers.
        assertEquals(1, server.store().find("comments", "content", "Thanks!").get("parentId").getAsInt());

        tap(row(list, 0).findViewById(R.id.iv_share_delete));
        // The delete icon asks first, and the confirm popup does the deletion.
        popup(R.id.tv_sure_dialog).performClick();
        TestSupport.waitFor("the deletion", () -> rows(list) == 0);
        assertNull(server.store().find("shares", "shareId", 3));
    }

    @Test
    public void myPostsAndTheCommentsOnThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolmateShareActivity.class);
        // Here ACTIVITY_ID carries the demo user's id, 1, not a post id.
        intent.putExtra(AppConstants.ACTIVITY_ID, 1);
        intent.putExtra(AppConstants.ACTIVITY_TITLE, "My posts");
        SchoolmateShareActivity mine = Robolectric.buildActivity(SchoolmateShareActivity.class, intent).setup().get();
        TestSupport.waitFor("my posts", () -> rows(list(mine)) == 1);
        assertEquals("First week on the new team.", text(row(list(mine), 0), R.id.tv_content_share));
        // Raw position 0 is the header, which shows the owner's name.
        assertEquals("Demo User", text(list(mine).getAdapter().getView(0, null, list(mine)), R.id.tv_user_name));

        tap(mine.findViewById(R.id.include_title_iv));
        Intent started = TestSupport.startedFrom(mine, SchoolmateCommentActivity.class);
        SchoolmateCommentActivity comments = Robolectric.buildActivity(SchoolmateCommentActivity.class, started).setup().get();
        TestSupport.waitFor("the comments", () -> rows(list(comments)) == 1);
        assertEquals("Welcome aboard!", text(row(list(comments), 0), R.id.tv_content_comment));
        list(comments).performItemClick(null, 0, 0);
        // The comment row opens the post it was made on, post 3.
        assertEquals(3, TestSupport.startedFrom(comments, SchoolmateDetailActivity.class).getIntExtra(AppConstants.ACTIVITY_ID, 0));
    }

    @Test
    public void publishAPostWithAPicture() throws Exception {
        SchoolmatePublishDynamicActivity publish = Robolectric.buildActivity(SchoolmatePublishDynamicActivity.class).setup().get();
        // nothing to post yet
        tap(publish.findViewById(R.id.topbar_tv_right1));
        // With no text and no picture, publishing adds nothing, and the store still holds its
        // three shares.
        assertEquals(3, server.store().list("shares").size());

        // the add cell, then the album
        View addCell = ((android.support.v7.widget.RecyclerView) publish.findViewById(R.id.rv_image_include)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = addCell.getLeft() + 1, y = addCell.getTop() + 1;
        View grid = publish.findViewById(R.id.rv_image_include);
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A touch down and up 50 ms apart, one pixel inside the add cell, taps it through the
        // grid's touch handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        popup(R.id.tv_album_popup).performClick();
        // The album choice starts a picker for a result, and its intent is needed to return that
        // result.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        File photo = new File(publish.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4×4 PNG is written so that the returned path points to an actual image file
            // for upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));

        ((EditText) publish.findViewById(R.id.include_edit_desc)).setText("Our stand at the fair");
        tap(publish.findViewById(R.id.topbar_tv_right1));
        // The screen finishes once publishing succeeds, which makes finishing the signal to check
        // the store.
        TestSupport.waitFor("the post", publish::isFinishing);
        JsonObject share = server.store().find("shares", "content", "Our stand at the fair");
        assertEquals("D", share.get("targetType").getAsString());
        assertEquals(1, share.get("userId").getAsInt());
        assertEquals(1, share.getAsJsonArray("imgList").size());
        // A 200 status shows that the uploaded image's stored address is served by the server.
        assertEquals(200, TestSupport.status(share.getAsJsonArray("imgList").get(0).getAsString()));
    }
}
