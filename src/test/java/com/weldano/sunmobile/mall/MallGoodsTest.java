/*
 * Covers the points mall for the demo user, with the mall screen opened in setUp through
 * MallSupport and rows read through the Screens helpers. One test reads the category tabs and
 * checks each row's redeem label against the user's points. Other tests watch a goods item from
 * its detail, open its reviews, and change and delete cart entries. Rows written straight into the
 * store set the starting data, and the final checks read the same store, so they verify what the
 * app sent to the server and not only what the screen shows.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.train.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Req;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The points mall's goods: the category tabs, a goods detail with watching, its reviews, and the cart's
 * quantities and deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsTest {

    private Store store;
    private MallActivity mall;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        TestSupport.loginDemo();
        mall = MallSupport.mall();
    }

    @Test
    public void tabsListGoodsByCategoryWithWhatThePointsCover() {
        // Tab 0 lists all goods, with the notebook in the first row; tab 1 begins with the
        // headphones.
        ListView all = MallSupport.page(mall, 0, 4);
        assertEquals("Notebook", Screens.text(all, 0, R.id.tv_goods_name));
        assertEquals("Headphones", Screens.text(MallSupport.page(mall, 1, 4), 0, R.id.tv_goods_name));
        // popular: the exchanged goods, the most first; 120 points cover the notebook only (headphones: no stock)
        ListView hot = MallSupport.page(mall, 2, 3);
        assertEquals("Headphones", Screens.text(hot, 1, R.id.tv_goods_name));
        // Row 0 is the notebook, the only row whose label offers redemption.
        assertEquals("Redeem", Screens.text(hot, 0, R.id.tv_goods_change));
        assertEquals("Cannot redeem", Screens.text(hot, 1, R.id.tv_goods_change));
        assertEquals("Cannot redeem", Screens.text(hot, 2, R.id.tv_goods_change));
    }

    @Test
    public void watchedGoodsShowInTheWatchedItems() {
        MallGoodsInfoActivity info = MallSupport.detail(mall, 1);
        // Points are shown as the number followed by "points".
        assertEquals("80 points", MallSupport.text(info, R.id.tv_goods_credits));
        Screens.tap(info.findViewById(R.id.tv_goods_attention));
        // The label switches to "Stop watching" once the server has accepted the watch.
        TestSupport.waitFor("watched", () -> MallSupport.text(info, R.id.tv_goods_attention).equals("Stop watching"));
        assertEquals(1, store.list("mallAttentions", "userId", 1).size());

        // The watched list is reached through the mall's menu popup, not through the detail
        // screen.
        MallAttentionActivity watched = MallSupport.fromMenu(mall, R.id.tv_popup_attention, MallAttentionActivity.class);
        assertEquals("Water bottle", Screens.text(Screens.list(watched.getWindow().getDecorView(), 1), 0, R.id.tv_goods_name));
    }

    @Test
    public void detailOpensTheGoodsReviewsLatestFirst() {
        MallGoodsInfoActivity info = MallSupport.detail(mall, 2);
        Screens.tap(info.findViewById(R.id.tv_goods_comment));
        MallCommentActivity reviews = MallSupport.open(info, MallCommentActivity.class);
        ListView rows = Screens.list(reviews.getWindow().getDecorView(), 2);
        // The review listed first is the newest one.
        assertEquals("Anonymous", Screens.text(rows, 0, R.id.tv_comment_name));
        assertEquals("Lily Chen", Screens.text(rows, 1, R.id.tv_comment_name));
    }

    @Test
    public void cartChangesQuantitiesAndDeletesTheChosenGoods() {
        // Two cart rows of one item each are seeded; a null key column is passed, so the store is
        // given no id column to fill.
        store.insert("mallCarts", null, Req.obj("userId", 1, "goodsId", 1, "goodsNumber", 1));
        store.insert("mallCarts", null, Req.obj("userId", 1, "goodsId", 2, "goodsNumber", 1));
        MallGoodsCartActivity cart = MallSupport.fromMenu(mall, R.id.tv_popup_shopping, MallGoodsCartActivity.class);
        ListView rows = Screens.list(cart.getWindow().getDecorView(), 2);
        View notebook = rows.getAdapter().getView(0, null, rows);
        // The third child of the quantity view raises the count; the store must then hold 2 for
        // goods 1, up from 1.
        Screens.tap(((ViewGroup) notebook.findViewById(R.id.av_goods_num)).getChildAt(2));
        TestSupport.waitFor("2 notebooks", () -> store.find("mallCarts", "goodsId", 1).get("goodsNumber").getAsInt() == 2);

        Screens.tap(cart.findViewById(R.id.topbar_tv_right1));
        // Only row 1 is chosen, so the deletion must leave the notebook in row 0.
        Screens.tap(rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_goods_choice));
        Screens.tap(cart.findViewById(R.id.tv_cart_submit));
        // Confirming the removal prompt sends the deletion.
        assertTrue(Screens.confirmPopup().startsWith("Remove this item"));
        // Waits for the cart list to reload with its one remaining row before the store and screen
        // are checked.
        Screens.list(cart.getWindow().getDecorView(), 1);
        assertEquals(1, store.list("mallCarts", "userId", 1).size());
        assertEquals("Notebook", Screens.text(rows, 0, R.id.tv_goods_name));
    }
}
