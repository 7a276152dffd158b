package com.weldano.sunmobile.mall;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.train.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import apiserver.Store;

/**
 * Helpers of the mall tests: the mall opened from the home page, its pages, its popup menu, a goods detail.
 */
final class MallSupport {

    private MallSupport() {
    }

    /** The points mall, opened from the home page's mall shortcut. */
    static MallActivity mall() {
        return Robolectric.buildActivity(MallActivity.class, Screens.fromHome(R.id.home_bt_mall, MallActivity.class)).setup().get();
    }

    /** The list of the pager's page index (a tab) once it holds rows rows. */
    static ListView page(Activity activity, int index, int rows) {
        ViewPager pager = activity.findViewById(R.id.vp_context);
        TestSupport.waitFor("page " + index, () -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return Screens.list(((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView(), rows);
    }

    /** The screen that from started last, created. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, Screens.started(from, type)).setup().get();
    }

    /** Taps an item of the mall's popup menu (watched items, my orders, cart); the screen it opens. */
    static <T extends Activity> T fromMenu(MallActivity mall, int item, Class<T> type) {
        Screens.tap(mall.findViewById(R.id.include_title_iv));
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(menu.findViewById(item));
        return open(mall, type);
    }

    /** The detail of the goods in row of the mall's first tab (all goods, by id), once it is loaded. */
    static MallGoodsInfoActivity detail(MallActivity mall, int row) {
        Screens.tapRow(page(mall, 0, 4), row);
        MallGoodsInfoActivity info = open(mall, MallGoodsInfoActivity.class);
        TestSupport.waitFor("the goods", () -> text(info, R.id.tv_goods_name).length() > 0);
        return info;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int points(Store store, int userId) {
        return store.find("credits", "userId", userId).get("creditPoint").getAsInt();
    }
}
