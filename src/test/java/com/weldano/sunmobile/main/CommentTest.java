/*
 * Covers comments on announcement 1, and the listing of replies, through Robolectric and the app's
 * action layer against the test server's store. The first test seeds a second user and a top-level
 * comment by them, then opens the detail and its comment screen. It posts a comment with an emoji
 * from the panel, replies to the seeded comment after one refused attempt, and deletes the reply
 * through the confirm popup. Its steps share the screen, the input field and the store, so they
 * only work in this order. The second test skips the UI and calls AppActionImpl directly, saving
 * replies and then asking for the rest of one comment's replies.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.CommentListApiResponse;
import com.weldano.sunmobile.model.app.CommentReplyEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.Req;
import apiserver.Store;

import static com.weldano.sunmobile.main.AnnounceTest.click;
import static com.weldano.sunmobile.main.AnnounceTest.row;
import static com.weldano.sunmobile.main.AnnounceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments on an announcement: reading them, posting one with an emoji, replying to another user's comment
 * by tapping it, and deleting one's own reply.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
    }

    /**
     * Depth-first search that returns the first GridView under view, or null when there is none;
     * the emoji panel fills its grid later, so the caller polls this until it is non-null.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void commentWithEmojiReplyToAnotherUserAndDeleteTheReply() {
        // A second user owns the comment to reply to, so the reply has another user as its target;
        // insert returns the stored record, which carries the new userId.
        int anna = store.insert("users", "userId", Req.obj("loginName", "anna", "password", "x", "userName", "Anna Lee",
                "nickName", "Anna", "userImg", "", "isGuest", 0)).get("userId").getAsInt();
        // rootId 0 and parentId 0 make it a top-level comment on target type I, id 1, the
        // announcement opened next.
        int annasComment = store.insert("comments", "commentId", Req.obj("targetType", "I", "targetId", 1, "rootId", 0,
                "parentId", 0, "userId", anna, "beReplyUserId", 0, "content", "Glad to be here",
                "createDate", "2024-03-02 10:00:00")).get("commentId").getAsInt();

        AnnounceDetailActivity detail = AnnounceTest.openDetail(1);
        // The detail's comment counter shows 1 once loaded, matching the single seeded comment.
        TestSupport.waitFor("the comment count", () -> "1".equals(text(detail.getWindow().getDecorView(), R.id.tv_comment_include)));
        click(detail.findViewById(R.id.tv_comment_include));
        Intent open = TestSupport.startedFrom(detail, PublicCommentActivity.class);
        PublicCommentActivity comments = Robolectric.buildActivity(PublicCommentActivity.class, open).setup().get();
        ListView lv = comments.findViewById(R.id.include_loadmore_lv);
        // Only the seeded comment is listed before anything is posted.
        TestSupport.waitFor("the comments", () -> lv.getAdapter().getCount() == 1);
        assertEquals("Glad to be here", text(row(lv, 0), R.id.tv_content_comment));

        // a comment with an emoji from the panel
        EditText input = comments.findViewById(R.id.et_content_reply);
        // Opening the emoji panel makes it visible; the text and the cursor are set first so the
        // emoji is inserted at the end.
        click(comments.findViewById(R.id.iv_input_emoji));
        View panel = comments.findViewById(R.id.emojicons_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        input.setText("Thanks ");
        input.setSelection(input.length());
        TestSupport.waitFor("the emoji panel", () -> findGrid(panel) != null);
        GridView grid = findGrid(panel);
        // Clicking grid item 0 inserts the first emoji at the cursor, as the code text checked
        // below.
        grid.performItemClick(null, 0, 0);
        assertEquals("Thanks [UT+1F601ET]", input.getText().toString());
        click(comments.findViewById(R.id.tv_publish_reply));
        // The new comment goes on top, so the seeded comment moves to row 1.
        TestSupport.waitFor("the new comment", () -> lv.getAdapter().getCount() == 2);
        assertEquals("Thanks [UT+1F601ET]", text(row(lv, 0), R.id.tv_content_comment));

        // tapping Anna's comment replies to her
        lv.performItemClick(row(lv, 1), 1, 1);
        // Tapping a comment makes it the reply target and names its author in the input's hint.
        assertEquals("Reply to Anna Lee", input.getHint().toString());
        input.setText("Welcome!");
        // refused while her comment is gone: the text and the target come back, and sending again replies to her
        JsonObject annas = store.find("comments", "commentId", annasComment);
        // With the comment gone the server refuses the reply; the screen puts the typed text back
        // and keeps the reply target, as the next two checks show.
        store.remove("comments", "commentId", annasComment);
        click(comments.findViewById(R.id.tv_publish_reply));
        TestSupport.waitFor("the text back", () -> "Welcome!".equals(input.getText().toString()));
        assertEquals("Reply to Anna Lee", input.getHint().toString());
        // Adding the same record back restores it with its original commentId, so the next send
        // replies to it.
        store.table("comments").add(annas);
        click(comments.findViewById(R.id.tv_publish_reply));
        // The reply counter on that row turns 1 once the reply lands.
        TestSupport.waitFor("the reply", () -> "1".equals(text(row(lv, 1), R.id.tv_comment_include)));
        // The reply is stored with the seeded comment as its root and the second user as
        // beReplyUserId.
        JsonObject reply = store.list("comments", "rootId", annasComment).get(0);
        assertEquals(anna, reply.get("beReplyUserId").getAsInt());
        View annasRow = row(lv, 1);
        ListView replies = annasRow.findViewById(R.id.lv_reply_comment);
        // Replies are a nested list inside the comment row; its first row shows sender, target and
        // text.
        View replyRow = replies.getAdapter().getView(0, null, replies);
        assertEquals("Demo User to Anna Lee: Welcome!", text(replyRow, R.id.tv_reply_content));

        // and the reply can be deleted again
        click(replyRow.findViewById(R.id.iv_delete_reply));
        // Deleting asks for confirmation in a popup window; the latest popup of the application is
        // that dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_sure_dialog));
        // Once confirmed, the counter falls back to 0 and the store holds no reply under that
        // root.
        TestSupport.waitFor("the deletion", () -> "0".equals(text(row(lv, 1), R.id.tv_comment_include)));
        assertTrue(store.list("comments", "rootId", annasComment).isEmpty());
    }

    @Test
    public void theRestOfACommentsRepliesFollowsThoseShown() {
        // The action layer is built on the Robolectric application and called without any screen;
        // TestSupport.answer hands each call a listener l and returns a result, which is cast to
        // the response type below.
        AppActionImpl app = new AppActionImpl(RuntimeEnvironment.getApplication());
        // three replies to Lily's comment on my post
        for (String reply : new String[]{"One", "Two", "Three"}) {
            // The three replies are saved in turn, with the same arguments apart from their text.
            TestSupport.answer(l -> app.saveCommentReply(3, 1, 1, 2, "D", reply, l));
        }
        // Asking for the rest of the replies leaves out the first one, so two come back starting
        // at "Two", while replyTotal still counts all three.
        CommentListApiResponse rest = (CommentListApiResponse) TestSupport.answer(l -> app.getRestReplyList(1, 3, "D", 1, 10, l));
        List<CommentReplyEntity> replies = rest.getCommentList().get(0).getReplyList();
        assertEquals(2, replies.size());
        assertEquals("Two", replies.get(0).getReplyContent());
        assertEquals(3, rest.getCommentList().get(0).getReplyTotal());
    }
}
