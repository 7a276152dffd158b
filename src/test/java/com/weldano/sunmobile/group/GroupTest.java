/*
 * Robolectric tests that drive the group screens against the ApiServer from TestSupport, then
 * check the results in its Store, mostly through the groupMembers rows of user 1. setUp logs in
 * and resets the click guard before each test. The tests press views through the helpers, wait
 * with TestSupport.waitFor until the store or a list catches up, and pass activity results between
 * screens by hand with receiveResult. Popups are always read from the window shown last, so each
 * popup lookup must follow the click that opened it.
 */
package com.weldano.sunmobile.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.api.group.GroupApiImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.GroupDetailApiResponse;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.SelectPicUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups: my groups with pin, leave and delete; discovering and joining; a group's page and a topic; creating a
 * group; a group's info, members and join requests.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * Taken from TestSupport in setUp; the tests read and change the store directly to arrange
     * data and check outcomes.
     */
    private ApiServer server;
    private Store store;

    @Before
    public void setUp() {
        server = TestSupport.server();
        store = server.store();
        TestSupport.loginDemo();
        // the fast-click guard keeps the last click time of an earlier test, whose clock ran further
        try {
            // The guard state is a static field, so it outlives each test and must be reset
            // through reflection.
            Field last = AppUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A value far in the past makes any current time count as a late enough click; halving
            // Long.MIN_VALUE keeps now minus this value from overflowing, since now + 2^62 still
            // fits in a long.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A missing field fails setUp at once, so no test runs with a stale guard.
            throw new AssertionError(e);
        }
    }

    /** Clicks past the fast-click guard. */
    private static void tap(View view) {
        // Moving the Robolectric clock forward spaces out taps made in quick succession, so the
        // guard does not swallow them.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    /** A view of the popup window shown last. */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static int rows(ListView list) {
        // A null adapter counts as no rows so waitFor can poll before loading ends; headers are
        // subtracted, e.g. a count of 5 with one header gives 4.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Row i (headers left out), freshly bound. */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new row from current data, so the row does
        // not depend on what the unlaid-out ListView holds.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view under root that shows this text. */
    private static View withText(View root, String text) {
        // Depth-first search in child order; the first TextView whose text matches wins, and null
        // means none matched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<? extends Activity> type, int groupId, String role) {
        // The group id and role go in as extras; a null role opens the screen as someone outside
        // the group, as the apply test does.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(AppConstants.ACTIVITY_ID, groupId)
                .putExtra(AppConstants.ACTIVITY_TYPE, role);
    }

    /** The groupMembers row of a user in a group, or null. */
    private JsonObject member(int groupId, int userId) {
        // Scans every groupMembers row of the group; returns the store's own object, which the
        // last test changes in place.
        for (JsonObject m : store.list("groupMembers", "groupId", groupId)) {
            if (m.get("userId").getAsInt() == userId) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void myGroupsPinLeaveAndDelete() {
        // A null intent opens the list as the launcher would, with no extras.
        GroupListActivity groups = open(GroupListActivity.class, null);
        ListView list = groups.findViewById(R.id.lv_loadmore_swipe);
        // "Groups I manage": Sales team; "Groups I joined": Product fans
        TestSupport.waitFor("my groups", () -> rows(list) == 4);
        // The groups sit at positions 1 and 3 of the four rows.
        assertEquals("Sales team", text(row(list, 1), R.id.tv_name_group));
        assertEquals("Product fans", text(row(list, 3), R.id.tv_name_group));

        // The pin and leave buttons are found by their label inside a freshly bound row and
        // clicked directly, without a clock advance.
        withText(row(list, 3), groups.getString(R.string.group_top)).performClick();
        // Pinning shows up as alreadyTop becoming 1 on user 1's membership of group 2.
        TestSupport.waitFor("the pin", () -> member(2, 1).get("alreadyTop").getAsInt() == 1);
        withText(row(list, 3), groups.getString(R.string.group_exit)).performClick();
        popup(R.id.tv_sure_dialog).performClick();
        // Leaving takes Product fans out of the list, leaving two rows, and removes the membership
        // row.
        TestSupport.waitFor("leaving", () -> rows(list) == 2);
        assertNull(member(2, 1));
        // After leaving, the managed group is row 1 again, and deleting it removes group 1 from
        // the store.
        withText(row(list, 1), groups.getString(R.string.group_delete)).performClick();
        popup(R.id.tv_sure_dialog).performClick();
        TestSupport.waitFor("the deletion", () -> store.find("groups", "groupId", 1) == null);

        // the more menu leads to the join requests
        tap(groups.findViewById(R.id.topbar_tv_right1));
        // The more menu is a popup, so its item is read from the latest popup window.
        tap(popup(R.id.tv_popup_shenpi));
        TestSupport.startedFrom(groups, GroupApprovalActivity.class);
    }

    @Test
    public void discoverAndJoinGroups() {
        GroupListActivity groups = open(GroupListActivity.class, null);
        tap(groups.findViewById(R.id.topbar_tv_right1));
        tap(popup(R.id.tv_popup_discover));
        Intent started = TestSupport.startedFrom(groups, SearchModuleActivity.class);
        // Checks the search type extra the list sends to the search screen.
        assertEquals(7, started.getIntExtra(AppConstants.INTENT_SEARCH_TYPE, 0));
        SearchModuleActivity search = open(SearchModuleActivity.class, started);
        ((EditText) search.findViewById(R.id.search_et)).setText("e");
        tap(search.findViewById(R.id.topbar_tv_search));
        // The result list view may not exist until a search has run, so it is null-checked before
        // counting.
        TestSupport.waitFor("the groups I am not in", () -> search.findViewById(R.id.include_loadmore_lv) != null
                && rows((ListView) search.findViewById(R.id.include_loadmore_lv)) == 2);
        ListView list = search.findViewById(R.id.include_loadmore_lv);
        // The query "e" yields two groups that user 1 is not in.
        assertEquals("Service corner", text(row(list, 0), R.id.tv_title_discover));

        // a public group takes me in at once
        row(list, 0).findViewById(R.id.tv_join_discover).performClick();
        // The public group asks only for a confirmation; once joined it drops out of the results,
        // leaving one row.
        popup(R.id.tv_sure_dialog).performClick();
        TestSupport.waitFor("joining", () -> rows(list) == 1);
        assertEquals("APPROVAL", member(3, 1).get("status").getAsString());
        // a private one waits for approval
        row(list, 0).findViewById(R.id.tv_join_discover).performClick();
        ((EditText) popup(R.id.et_content_dialog)).setText("I lead a team");
        popup(R.id.tv_sure_dialog).performClick();
        TestSupport.waitFor("the application", () -> member(4, 1) != null);
        assertEquals("PENDING", member(4, 1).get("status").getAsString());
        assertEquals("I lead a team", member(4, 1).get("reason").getAsString());
    }

    @Test
    public void groupPageTopicCommentAndDelete() {
        // Group 1 is opened with the owner role.
        GroupDetailActivity page = open(GroupDetailActivity.class, intent(GroupDetailActivity.class, 1, "HARMAST"));
        ListView list = page.findViewById(R.id.include_loadmore_lv);
        TestSupport.waitFor("the topics", () -> rows(list) == 2);
        assertEquals("Team meeting every Monday at 9.", text(page, R.id.tv_announce_group));
        assertEquals("Photos from the trade fair.", text(row(list, 0), R.id.tv_content_topic));

        // The click position is offset by the header count so that it hits the first topic.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        // The extra passed on is 2, the id under which the new comment and the deleted topic are
        // found below.
        assertEquals(2, started.getIntExtra(AppConstants.ACTIVITY_TYPE, 0));
        GroupTopicDetailActivity topic = open(GroupTopicDetailActivity.class, started);
        ListView comments = topic.findViewById(R.id.include_loadmore_lv);
        // A set adapter means the topic has loaded, before the reply is written.
        TestSupport.waitFor("the topic", () -> comments.getAdapter() != null);
        ((EditText) topic.findViewById(R.id.et_content_reply)).setText("Great photos");
        tap(topic.findViewById(R.id.tv_publish_reply));
        TestSupport.waitFor("the comment", () -> rows(comments) == 1);
        JsonObject comment = store.find("comments", "content", "Great photos");
        // The comment is stored against the topic as target type T and target id 2.
        assertEquals("T", comment.get("targetType").getAsString());
        assertEquals(2, comment.get("targetId").getAsInt());

        // Position 0 of the comments adapter is the topic itself, which holds the delete button.
        View head = comments.getAdapter().getView(0, null, comments);
        tap(head.findViewById(R.id.iv_delete_topic));
        popup(R.id.tv_sure_dialog).performClick();
        // Deleting the topic finishes the topic screen.
        TestSupport.waitFor("the deletion", topic::isFinishing);
        assertNull(store.find("groupTopics", "topicId", 2));
        // Handing the topic screen's result back to the group page makes it drop the deleted
        // topic, leaving one row.
        shadowOf(page).receiveResult(started, shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        assertEquals(1, rows(list));
    }

    @Test
    public void createAGroupOnceWithItsPicture() throws Exception {
        GroupListActivity groups = open(GroupListActivity.class, null);
        tap(groups.findViewById(R.id.topbar_tv_right1));
        tap(popup(R.id.tv_popup_create));
        GroupInfoEditActivity edit = open(GroupInfoEditActivity.class, TestSupport.startedFrom(groups, GroupInfoEditActivity.class));
        tap(edit.findViewById(R.id.ll_name_group));
        // The name screen's answer is faked with result code 202 and the name in ACTIVITY_CONTENT.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 202,
                new Intent().putExtra(AppConstants.ACTIVITY_CONTENT, "Night shift"));
        tap(edit.findViewById(R.id.civ_head_group));
        popup(R.id.tv_camera_popup).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // An 8×8 PNG is written where the camera result is read from, so RESULT_OK with no data is
        // enough to load a picture.
        try (FileOutputStream out = new FileOutputStream(SelectPicUtil.filePath)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        // the picture just shown stays usable
        assertFalse(((BitmapDrawable) ((ImageView) edit.findViewById(R.id.civ_head_group)).getDrawable()).getBitmap().isRecycled());

        tap(edit.findViewById(R.id.tv_next_group));
        GroupDegreeActivity degree = open(GroupDegreeActivity.class, TestSupport.startedFrom(edit, GroupDegreeActivity.class));
        tap(degree.findViewById(R.id.rl_choice_private));
        // The submit button is pressed twice; the store must still end up with one group of this
        // title.
        tap(degree.findViewById(R.id.tv_submit_group));
        tap(degree.findViewById(R.id.tv_submit_group));
        TestSupport.waitFor("the new group", () -> store.find("groups", "title", "Night shift") != null);
        // The popup shown after creation signals that the request has been answered.
        TestSupport.waitFor("the answer", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1, store.list("groups", "title", "Night shift").size());
        JsonObject group = store.find("groups", "title", "Night shift");
        assertEquals("PRIVATE", group.get("openingDegree").getAsString());
        // The stored picture URL must be served with status 200.
        assertEquals(200, TestSupport.status(group.get("groupImg").getAsString()));
        // The creator becomes the group's HARMAST member.
        assertEquals("HARMAST", member(group.get("groupId").getAsInt(), 1).get("groupRole").getAsString());

        // Cancelling that popup finishes both the degree screen and the edit screen.
        popup(R.id.tv_cancel_dialog).performClick();
        assertTrue(degree.isFinishing());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void ownerChangesTheGroupAndRemovesAMember() {
        GroupInfoActivity info = open(GroupInfoActivity.class, intent(GroupInfoActivity.class, 1, "HARMAST"));
        TestSupport.waitFor("the group", () -> "Sales team".equals(text(info, R.id.tv_name_group)));
        // The count text is the member-number string formatted with "2".
        assertEquals(info.getString(R.string.group_member_number, "2"), text(info, R.id.tv_number_group));
        tap(info.findViewById(R.id.ll_degree_group));
        // The album item of the degree popup sets the group to PRIVATE in the store.
        popup(R.id.tv_album_popup).performClick();
        TestSupport.waitFor("the change", () -> "PRIVATE".equals(store.find("groups", "groupId", 1).get("openingDegree").getAsString()));

        tap(info.findViewById(R.id.ll_member_group));
        // The member list is started for a result, so its intent is taken from the next
        // result-started activity.
        Intent membersIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        GroupMemberActivity members = open(GroupMemberActivity.class, membersIntent);
        // The member list has loaded once Lily Chen's name appears anywhere in its window.
        TestSupport.waitFor("the members", () -> withText(members.getWindow().getDecorView(), "Lily Chen") != null);
        tap(members.findViewById(R.id.topbar_tv_right1));
        Intent removeIntent = shadowOf(members).getNextStartedActivityForResult().intent;
        GroupDelMemberActivity remove = open(GroupDelMemberActivity.class, removeIntent);
        ListView list = remove.findViewById(R.id.include_loadmore_lv);
        // owner section (header, me), member section (header, Lily)
        list.getAdapter().getView(3, null, list).findViewById(R.id.ll_member_group).performClick();
        tap(remove.findViewById(R.id.topbar_tv_right1));
        TestSupport.waitFor("the removal", remove::isFinishing);
        // Removal finishes the screen and deletes user 2's membership of group 1.
        assertNull(member(1, 2));

        // the member list reloads and hands the change in numbers back to the group's info
        shadowOf(members).receiveResult(removeIntent, shadowOf(remove).getResultCode(), shadowOf(remove).getResultIntent());
        TestSupport.waitFor("the new count", () -> shadowOf(members).getResultIntent() != null);
        // The member list reports a change of -1 in the member count back to the group's info.
        assertEquals(-1, shadowOf(members).getResultIntent().getIntExtra(AppConstants.ACTIVITY_CONTENT, 0));
    }

    /** A group's page as GroupDetailActivity loads it. */
    private static GroupDetailApiResponse page(GroupApiImpl api, int groupId) {
        // TestSupport.answer passes in the listener and returns what the API delivers to it, cast
        // here to the page response.
        return (GroupDetailApiResponse) TestSupport.answer(l -> api.getGroupDetail(CoreConstants.TOKEN, groupId, 1, 10, l));
    }

    @Test
    public void aMemberPostsATopicAndTheOwnerEditsTheAnnouncementAndNamesAnAdmin() {
        GroupApiImpl api = new GroupApiImpl();
        String token = CoreConstants.TOKEN;
        // a member of Lily's Product fans
        TestSupport.answer(l -> api.saveTopic(token, 2, "W100", "Who uses the W100?", null, l));
        assertEquals("Who uses the W100?", page(api, 2).getTopicList().get(0).getTopicContent());
        // As a plain member of group 2, saving the notice gives a String answer instead of the
        // call going through.
        assertTrue(TestSupport.answer(l -> api.saveGroupNotice(token, 2, "Mine now", l)) instanceof String);
        // the owner of the Sales team
        TestSupport.answer(l -> api.saveGroupNotice(token, 1, "Meeting on Tuesday.", l));
        // As owner of group 1 the notice is saved and shown as the page's announcement.
        assertEquals("Meeting on Tuesday.", page(api, 1).getAnnounceContent());
        // Naming user 2 an admin of group 1 changes their groupRole to ADMIN.
        TestSupport.answer(l -> api.setGroupAdmin(token, 1, 2, l));
        assertEquals("ADMIN", member(1, 2).get("groupRole").getAsString());
    }

    @Test
    public void applyToAPrivateGroupAndApproveARequest() {
        // Group 4 is opened with no role, so the screen offers to apply.
        GroupInfoActivity info = open(GroupInfoActivity.class, intent(GroupInfoActivity.class, 4, null));
        TestSupport.waitFor("the group", () -> "Managers club".equals(text(info, R.id.tv_name_group)));
        info.findViewById(R.id.tv_apply_group).performClick();
        ((EditText) popup(R.id.et_content_dialog)).setText("New team lead");
        popup(R.id.tv_sure_dialog).performClick();
        TestSupport.waitFor("the application", () -> member(4, 1) != null);
        // Applying to the private group stores a PENDING membership for user 1.
        assertEquals("PENDING", member(4, 1).get("status").getAsString());

        // Tom asked to join my Sales team
        GroupApprovalActivity approvals = open(GroupApprovalActivity.class, null);
        ListView list = approvals.findViewById(R.id.include_loadmore_lv);
        TestSupport.waitFor("the requests", () -> rows(list) == 1);
        assertEquals("Tom Wang", text(row(list, 0), R.id.tv_apply_name));
        row(list, 0).findViewById(R.id.tv_apply_agree).performClick();
        popup(R.id.tv_sure_dialog).performClick();
        // Agreeing removes the request from the list and sets user 3's membership of group 1 to
        // APPROVAL.
        TestSupport.waitFor("the approval", () -> rows(list) == 0);
        assertEquals("APPROVAL", member(1, 3).get("status").getAsString());

        // Tom's request again, then withdrawn (gone from the store): a refresh leaves no stale row
        member(1, 3).addProperty("status", "PENDING");
        approvals.onRefresh();
        TestSupport.waitFor("the request again", () -> list.getCount() == 1);
        // Removing the row by its id stands for the request being withdrawn.
        store.remove("groupMembers", "id", 3);
        approvals.onRefresh();
        // Both the adapter count and the laid-out children must reach zero, so no old row view
        // stays on screen after the refresh.
        TestSupport.waitFor("no stale row", () -> list.getCount() == 0 && list.getChildCount() == 0);
    }
}
