/*
 * Opens a live room from the live-now grid into the player activity and tests its reward dialog
 * and the live room screen, then calls LiveActionImpl directly for the anchor and viewer requests
 * and checks what they leave in the test server's store. setUp logs in the demo user, id 1, whose
 * rewards the rewards helper lists, keeping only those with a subjectId, the ones ordered from a
 * room. room waits for the grid's two rooms before clicking a cell, and reward finds the dialog
 * through the fragment tagged "reward". The anchor test logs in another user and takes one chat
 * group from creation to closing.
 */
package com.weldano.sunmobile.live;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.xiaozhibo.play.TCLivePlayerActivity;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.LiveListApiResponse;
import com.weldano.sunmobile.model.api.liveEyesApiResponse;
import com.weldano.sunmobile.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.Store;

import static com.weldano.sunmobile.live.LiveSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A live room from the live-now tab (the player stand-in): rewarding its anchor, and the app's live room screen;
 * the calls of an anchor giving a live and of its viewers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private Store store;
    private Application app;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        app = RuntimeEnvironment.getApplication();
        TestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        AppConstants.needLive = false;
    }

    /** The player of the room in the given cell of the live-now tab. */
    private static TCLivePlayerActivity room(int cell) {
        // Opens a new list screen each call, so every test starts from a fresh grid.
        LiveListActivity lists = LiveSupport.liveList();
        GridView rooms = LiveSupport.page(lists, 1).getView().findViewById(R.id.include_loadmore_gv);
        TestSupport.waitFor("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        rooms.performItemClick(rooms.getAdapter().getView(cell, null, rooms), cell, cell);
        // The player is opened from the intent the list screen started.
        return LiveSupport.open(lists, TCLivePlayerActivity.class);
    }

    /** The reward dialog the player's reward button opens. */
    private static Dialog reward(TCLivePlayerActivity player) {
        // The reward button is found by its label in the player.
        tap(LiveSupport.button(player, "Reward"));
        TestSupport.waitFor("the reward dialog", () -> player.getSupportFragmentManager().findFragmentByTag("reward") != null);
        // The dialog is shown by a DialogFragment, so it is reached through the fragment's dialog.
        Dialog dialog = ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("reward")).getDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** The rewards ordered from live rooms (the seed's others have no room). */
    private List<JsonObject> rewards() {
        List<JsonObject> rewards = store.list("rewards", "fromUserId", 1);
        // Rewards without a subjectId came from elsewhere in the seed and are dropped.
        rewards.removeIf(reward -> !reward.has("subjectId"));
        return rewards;
    }

    // J13
    @Test
    public void aRewardIsOrderedByTheChosenChannelAndStaysUnpaid() {
        // Cell 0 is the room of the anchor named in the dialog.
        Dialog dialog = reward(room(0));
        assertEquals("Lily Chen", ((TextView) dialog.findViewById(R.id.live_tv_name)).getText().toString());
        GridView amounts = dialog.findViewById(R.id.live_gv_reward);
        // The third amount, index 2, whose total of 3.00 appears after submitting.
        amounts.performItemClick(amounts.getAdapter().getView(2, null, amounts), 2, 2);
        tap(dialog.findViewById(R.id.btn_submit));
        assertEquals("3.00", ((TextView) dialog.findViewById(R.id.live_tv_paynum)).getText().toString());

        // tapping the chosen channel again keeps it
        tap(dialog.findViewById(R.id.rl_wechat));
        // A second tap on the chosen channel leaves it chosen rather than clearing it.
        tap(dialog.findViewById(R.id.rl_wechat));
        Button pay = dialog.findViewById(R.id.btn_submitpay);
        tap(pay);
        // there is no WeChat here
        TestSupport.waitFor("the WeChat order", () -> pay.isEnabled());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject wechat = rewards().get(0);
        // The order is stored with payType 1, a total of 3.0 and a payMoney of 2.4.
        assertEquals(1, wechat.get("payType").getAsInt());
        assertEquals(3.0, wechat.get("totalPrice").getAsDouble(), 0);
        assertEquals(2.4, wechat.get("payMoney").getAsDouble(), 0);

        // Alipay answers unpaid
        tap(dialog.findViewById(R.id.rl_ali));
        // Switching to Alipay also takes a second tap, which again keeps the choice.
        tap(dialog.findViewById(R.id.rl_ali));
        tap(pay);
        TestSupport.waitFor("the Alipay answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid answer leaves the dialog open with the pay button usable again.
        assertTrue(pay.isEnabled() && dialog.isShowing());
        assertEquals(2, rewards().size());
        assertEquals(2, rewards().get(1).get("payType").getAsInt());
        // The second order has payType 2 and stays at status 1.
        assertEquals(1, rewards().get(1).get("status").getAsInt());
    }

    // J13's channels
    @Test
    public void aChannelTheAnchorLacksIsRefused() {
        // Tom takes WeChat only
        Dialog dialog = reward(room(1));
        // Paying without picking a channel tries Alipay, which this anchor does not take.
        tap(dialog.findViewById(R.id.btn_submit));
        tap(dialog.findViewById(R.id.btn_submitpay));
        assertEquals("The anchor takes no Alipay", ShadowToast.getTextOfLatestToast());
        // No reward is ordered when the channel is refused.
        assertTrue(rewards().isEmpty());
    }

    // J15
    @Test
    public void theLiveRoomScreenShowsCommentsAndAnchorTabs() {
        TCLivePlayerActivity player = room(0);
        // The player's live room button opens the app's own room screen.
        tap(LiveSupport.button(player, "Live room"));
        LivePlayerActivity room = LiveSupport.open(player, LivePlayerActivity.class);
        ViewPager pager = room.findViewById(R.id.vp_context);
        // Two pages: comments with the message list, and the anchor.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Comments", pager.getAdapter().getPageTitle(0).toString());
        assertNotNull(room.findViewById(R.id.im_msg_listview));
        pager.setCurrentItem(1);
        assertEquals("Anchor", pager.getAdapter().getPageTitle(1).toString());
    }

    /** Whether the live-now list shows the room of this chat group. */
    private static boolean liveNow(LiveActionImpl live, String groupId) {
        // The listener's answer is taken as the live-now list.
        LiveListApiResponse rooms = (LiveListApiResponse) TestSupport.answer(live::getLiveList);
        return rooms.getData().stream().anyMatch(room -> groupId.equals(room.getGroupId()));
    }

    @Test
    public void anAnchorGivesALiveInARoomThatViewersLeave() {
        TestSupport.login("lily", "lily123");
        LiveActionImpl live = new LiveActionImpl(app);
        String group = "@TGS#targets";
        // Lily's trailer
        TestSupport.answer(l -> live.getRtmpUrl("sunmobile_2", group, 1, "1", "This year's targets", "", l));
        // The new room shows up in the live-now list at once.
        assertTrue(liveNow(live, group));
        JsonObject room = store.find("liveRooms", "groupId", group);
        int id = room.get("imVideoId").getAsInt();
        String stream = room.get("streamId").getAsString();
        // The anchor, user 2, gets an ApiResponse for this room; user 3 gets a String answer
        // instead.
        assertTrue(TestSupport.answer(l -> live.getAnchorIntroduce(2, id, 0, 2, l)) instanceof ApiResponse);
        assertTrue(TestSupport.answer(l -> live.getAnchorIntroduce(3, id, 0, 2, l)) instanceof String);

        // a viewer comes and goes; the anchor forbids messages
        TestSupport.answer(l -> live.liveEyes(id, l));
        TestSupport.answer(l -> live.audenceOut(group, 1, 1, l));
        TestSupport.answer(l -> live.forbidAll(group, id, 1, l));
        // This call is itself a visit: one in, one out, then this one leaves 1 online, with
        // messages banned.
        liveEyesApiResponse viewer = (liveEyesApiResponse) TestSupport.answer(l -> live.liveEyes(id, l));
        assertEquals(1, viewer.getCurrentOnline());
        assertEquals(1, viewer.getForbidSendMsg());

        TestSupport.answer(l -> live.startRecord(stream, l));
        // startRecord sets the room's recording to 1 and stopRecord sets it back to 0.
        assertEquals(1, room.get("recording").getAsInt());
        TestSupport.answer(l -> live.stopRecord(stream, "", l));
        assertEquals(0, room.get("recording").getAsInt());
        TestSupport.answer(l -> live.sendSysMsg(group, "We start in a minute", l));
        // A system message is stored under the group with its text as title.
        assertEquals("We start in a minute", store.find("liveSysMsgs", "groupId", group).get("title").getAsString());
        TestSupport.answer(l -> live.interruptVideo(stream, l));
        // Interrupting the stream takes the room off the live-now list while its row remains.
        assertFalse(liveNow(live, group));
        TestSupport.answer(l -> live.closeGroup(group, l));
        // Closing the group deletes the room row.
        assertNull(store.find("liveRooms", "groupId", group));
    }
}
