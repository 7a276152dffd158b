/*
 * Drives the points mall through Robolectric against the local API server's store. Each test taps
 * views, builds the next activity from the intent the previous screen started, and then checks
 * both the screen and the store rows the action changed. setUp takes a fresh store, logs in the
 * demo user and opens the mall, so every test starts from the mall's first screen. Taps lead to
 * server calls whose replies reach the views later, so checks poll with TestSupport.waitFor
 * instead of asserting at once. The order-list tests go through firstOrder, which keeps the list
 * it opened in the orders field for later assertions.
 */
package com.weldano.sunmobile.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.train.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.Req;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points orders: ordering from the cart and paying with points, an order the points don't cover, the first
 * consignee, and my orders: cancel, confirm receipt, review.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    /**
     * Read directly to check what a screen's action changed; one test also writes a cart row into
     * it to skip the goods detail.
     */
    private Store store;
    /**
     * Opened in setUp; the popup-menu helper and the goods-detail helper both start from this
     * activity.
     */
    private MallActivity mall;
    /** The order list of the tab that firstOrder opened. */
    private ListView orders;

    /**
     * The store is taken first, then the demo user logs in, and only then is the mall built, so
     * the mall starts with that user already logged in.
     */
    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
        mall = MallSupport.mall();
    }

    @Test
    public void goodsPutInTheCartOrderedAndPaidLowersThePointsAndShowsInTheOrders() {
        // Row 0 of the mall's all-goods tab; MallSupport.detail returns only once the goods name
        // is filled.
        MallGoodsInfoActivity info = MallSupport.detail(mall, 0);
        // Adding to the cart is checked on the server side, by polling for a cart row of user 1,
        // not on the screen.
        Screens.tap(info.findViewById(R.id.tv_goods_cart));
        TestSupport.waitFor("in the cart", () -> store.find("mallCarts", "userId", 1) != null);

        MallGoodsCartActivity cart = MallSupport.fromMenu(mall, R.id.tv_popup_shopping, MallGoodsCartActivity.class);
        // The cart's list is taken once it holds its one row, the goods just added.
        ListView rows = Screens.list(cart.getWindow().getDecorView(), 1);
        // The row is drawn fresh through getView; tapping child 2 of the amount widget is what
        // raises the count from 1 to 2, as the next wait checks.
        ViewGroup amount = rows.getAdapter().getView(0, null, rows).findViewById(R.id.av_goods_num);
        Screens.tap(amount.getChildAt(2));
        // Every poll redraws row 0 and reads child 1 of the amount widget, so the wait sees the
        // adapter's state after the server's reply.
        TestSupport.waitFor("2 in the cart", () -> ((TextView) ((ViewGroup) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.av_goods_num)).getChildAt(1)).getText().toString().equals("2"));
        // The store must hold the new amount too, so the change reached the server and not just
        // the view.
        assertEquals(2, store.find("mallCarts", "userId", 1).get("goodsNumber").getAsInt());
        // Ticking the row selects it for the order; the total then reads 60 points for 2 pieces,
        // 30 points each.
        Screens.tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_goods_choice));
        assertEquals("Total: 60 points", MallSupport.text(cart, R.id.tv_cart_total));
        Screens.tap(cart.findViewById(R.id.tv_cart_submit));

        // The confirm screen is built from the intent the cart started when submit was tapped.
        MallSureOrderActivity sure = MallSupport.open(cart, MallSureOrderActivity.class);
        // The consignee list is taken once it holds two rows; row 0 carries the logged-in user's
        // name.
        assertEquals("Name: Demo User", Screens.text(Screens.list(sure.getWindow().getDecorView(), 2), 0, R.id.tv_consign_name));
        assertEquals("60", MallSupport.text(sure, R.id.tv_cart_total));
        // Converting asks for confirmation in a popup, which confirmPopup accepts.
        Screens.tap(sure.findViewById(R.id.tv_cart_convert));
        Screens.confirmPopup();
        // The success screen must have been started, and the points drop from 120 to 60: the
        // 60-point order is taken from the 120 the user holds, the balance the refusal test also
        // shows.
        Screens.started(sure, MallPaySuccessActivity.class);
        assertEquals(60, MallSupport.points(store, 1));
        // The ordered cart rows are gone from the store, and both the cart and the goods detail
        // are finishing, which leaves the user on the mall.
        assertTrue(store.list("mallCarts", "userId", 1).isEmpty());
        assertTrue(cart.isFinishing() && info.isFinishing());

        MallGiftActivity gift = MallSupport.fromMenu(mall, R.id.tv_popup_gift, MallGiftActivity.class);
        // Tab 2 of my orders is read once it holds two rows; the new order is row 0, showing the
        // goods name and the count X2.
        ListView toReceive = MallSupport.page(gift, 2, 2);
        assertEquals("Notebook", Screens.text(toReceive, 0, R.id.tv_goods_name));
        assertEquals("X2", Screens.text(toReceive, 0, R.id.tv_goods_num));
    }

    @Test
    public void orderThePointsDontCoverIsRefusedWithTheServersMessage() {
        // One piece of goods 3 goes straight into the store's cart rows; the refusal text below
        // shows it needs 200 points against the 120 held.
        store.insert("mallCarts", null, Req.obj("userId", 1, "goodsId", 3, "goodsNumber", 1));
        MallGoodsCartActivity cart = MallSupport.fromMenu(mall, R.id.tv_popup_shopping, MallGoodsCartActivity.class);
        ListView rows = Screens.list(cart.getWindow().getDecorView(), 1);
        Screens.tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_goods_choice));
        Screens.tap(cart.findViewById(R.id.tv_cart_submit));
        MallSureOrderActivity sure = MallSupport.open(cart, MallSureOrderActivity.class);
        Screens.tap(sure.findViewById(R.id.tv_cart_convert));
        Screens.confirmPopup();
        // The toast count is taken before the wait, so the test can prove that the refusal is
        // shown exactly once.
        int shown = ShadowToast.shownToastCount();
        // the screen shows the server's refusal, once
        TestSupport.waitFor("the refusal", () -> "Not enough points: the order needs 200, you have 120".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets any late callback run; a second toast would push the count past shown + 1.
        TestSupport.settle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        // Points stay at 120, while the newest order row of user 1, the last in the store's list,
        // exists and stays at status 0.
        assertEquals(120, MallSupport.points(store, 1));
        List<JsonObject> mine = store.list("mallOrders", "userId", 1);
        assertEquals(0, mine.get(mine.size() - 1).get("status").getAsInt());
        // No screen was started after the refusal, so the success page never opens.
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    @Test
    public void firstConsigneeIsCheckedSavedAndShownOnTheOrder() {
        // Logs in as the user stored under id 3 (the id the consignee check below reads); the
        // confirm page then starts the address editor by itself.
        TestSupport.login("tom", "tom123");
        MallGoodsInfoActivity info = MallSupport.detail(mall, 0);
        // The exchange button orders the goods directly, without the cart.
        Screens.tap(info.findViewById(R.id.tv_goods_exchange));
        Intent sureIntent = Screens.started(info, MallSureOrderActivity.class);
        // The controller is kept so that the confirm page's lifecycle can be driven when the
        // editor returns.
        ActivityController<MallSureOrderActivity> controller = Robolectric.buildActivity(MallSureOrderActivity.class, sureIntent).setup();
        MallSureOrderActivity sure = controller.get();
        // Merely setting up the confirm page started the address editor, without any tap.
        Intent editIntent = Screens.started(sure, MallEditAddressActivity.class);
        MallEditAddressActivity edit = Robolectric.buildActivity(MallEditAddressActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.et_consign_name)).setText("Tom Wang");
        ((EditText) edit.findViewById(R.id.et_consign_phone)).setText("2380000000");
        ((EditText) edit.findViewById(R.id.et_consign_address)).setText("3 Hill Road");
        // The 10-digit phone is refused with a toast and nothing is saved; the 11-digit one below
        // is accepted.
        Screens.tap(edit.findViewById(R.id.tv_consign_save));
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_consign_phone)).setText("13800000003");
        Screens.tap(edit.findViewById(R.id.tv_consign_save));
        // The editor finishes only after the consignee is stored under user 3 with the corrected
        // phone.
        TestSupport.waitFor("saved", edit::isFinishing);
        assertEquals("13800000003", store.find("mallContacters", "userId", 3).get("contacterTel").getAsString());

        // as Android does: the confirm page restarts, then gets the result
        controller.pause().stop().restart();
        // The editor's own result code and intent are handed over between restart and resume, the
        // point at which Android delivers a result.
        shadowOf(sure).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        controller.resume();
        // The confirm page must stay open and list the new consignee as row 0.
        assertFalse(sure.isFinishing());
        assertEquals("Name: Tom Wang", Screens.text(Screens.list(sure.getWindow().getDecorView(), 2), 0, R.id.tv_consign_name));
    }

    @Test
    public void orderToPayIsCancelledFromItsDetail() {
        // Tab 1 holds the order to pay; tapping it opens the order's detail.
        MallOrderDetailActivity detail = firstOrder(1, MallOrderDetailActivity.class);
        // The cancel button is shown only after the order's details have loaded.
        TestSupport.waitFor("the order", () -> detail.findViewById(R.id.tv_cancel_order).isShown());
        Screens.tap(detail.findViewById(R.id.tv_cancel_order));
        // confirmPopup returns the popup's text, which is checked here, and accepts it.
        assertEquals("Cancel this order?", Screens.confirmPopup());
        TestSupport.waitFor("cancelled", detail::isFinishing);
        // Order 3 turns to status 3 while the points stay at 120, and row 0 of the list firstOrder
        // kept shows it as cancelled.
        assertEquals(3, store.find("mallOrders", "orderId", 3).get("status").getAsInt());
        assertEquals(120, MallSupport.points(store, 1));
        assertEquals("Cancelled", Screens.text(orders, 0, R.id.tv_goods_state));
    }

    @Test
    public void paidOrderIsReceivedFromItsDetail() {
        // Tab 2 holds the paid order; the action button takes the receipt label only once the
        // order has loaded, so the wait keys on that label.
        MallOrderDetailActivity detail = firstOrder(2, MallOrderDetailActivity.class);
        TestSupport.waitFor("the order", () -> MallSupport.text(detail, R.id.tv_immediately_change).equals("Confirm receipt"));
        Screens.tap(detail.findViewById(R.id.tv_immediately_change));
        TestSupport.waitFor("received", detail::isFinishing);
        // Confirming receipt moves order 2 to status 2.
        assertEquals(2, store.find("mallOrders", "orderId", 2).get("status").getAsInt());
    }

    @Test
    public void receivedGoodsIsReviewed() {
        // Tab 3's order opens the review screen directly, not an order detail.
        MallGoodsCommentActivity review = firstOrder(3, MallGoodsCommentActivity.class);
        assertEquals("Notebook", MallSupport.text(review, R.id.tv_goods_name));
        ((EditText) review.findViewById(R.id.et_comment_content)).setText("Thick pages, nice cover.");
        Screens.tap(review.findViewById(R.id.tv_comment_submit));
        TestSupport.waitFor("reviewed", review::isFinishing);
        // The review is stored against order 1, which moves to status 4 and shows as reviewed in
        // the list firstOrder kept.
        JsonObject comment = store.find("mallComments", "orderId", 1);
        assertEquals("Thick pages, nice cover.", comment.get("content").getAsString());
        assertEquals(4, store.find("mallOrders", "orderId", 1).get("status").getAsInt());
        assertEquals("Reviewed", Screens.text(orders, 0, R.id.tv_goods_state));
    }

    /** Taps the only order of a tab of my orders (1 to pay, 2 to receive, 3 to review); the screen it opens. */
    private <T extends Activity> T firstOrder(int tab, Class<T> type) {
        // My orders is opened fresh from the popup menu on each call.
        MallGiftActivity gift = MallSupport.fromMenu(mall, R.id.tv_popup_gift, MallGiftActivity.class);
        // The tab's list is taken once it holds one row and kept in the orders field, so a test
        // can check that row after acting on the order.
        orders = MallSupport.page(gift, tab, 1);
        // Tapping row 0 starts the screen, which is then built from the started intent and
        // returned.
        Screens.tapRow(orders, 0);
        return MallSupport.open(gift, type);
    }
}
