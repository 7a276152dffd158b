package com.weldano.sunmobile.train;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.HomeFragment;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.map.MapActivity;
import com.weldano.sunmobile.utils.util.AppUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Helpers of the training and study-map tests: rows of lists, taps past the app's double-tap guard, pages of
 * pagers, the confirm popup.
 */
public final class Screens {

    private Screens() {
    }

    /** Opens the main menu and taps a shortcut of its home page; the intent of the screen it starts. */
    public static Intent fromHome(int shortcutId, Class<? extends Activity> expected) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        Fragment home = menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        ListView list = home.getView().findViewById(R.id.include_loadmore_lv);
        tap(((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list).findViewById(shortcutId));
        return started(menu, expected);
    }

    /** The training catalog, opened from the home page's training shortcut. */
    public static TrainClassCatalogActivity trainCatalog() {
        Intent intent = fromHome(R.id.home_bt_training, TrainClassCatalogActivity.class);
        return Robolectric.buildActivity(TrainClassCatalogActivity.class, intent).setup().get();
    }

    /** The class list, opened with "My classes" on the training catalog. */
    public static TrainClassListActivity classList() {
        TrainClassCatalogActivity catalog = trainCatalog();
        tap(catalog.findViewById(R.id.topbar_tv_right1));
        return Robolectric.buildActivity(TrainClassListActivity.class, started(catalog, TrainClassListActivity.class)).setup().get();
    }

    /** The detail of the class "Spring sales camp" (enrolled), opened from the class list. */
    public static ActivityController<TrainClassDetailActivity> classDetail() {
        TrainClassListActivity list = classList();
        ListView rows = list(list.getWindow().getDecorView(), 5);
        tapRow(rows, 1);
        return Robolectric.buildActivity(TrainClassDetailActivity.class, started(list, TrainClassDetailActivity.class)).setup();
    }

    /** The view of a RecyclerView's item at position, created and bound as the list would. */
    public static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The study maps, opened from the home page's study-map shortcut. */
    public static MapActivity studyMaps() {
        Intent intent = fromHome(R.id.home_bt_studymap, MapActivity.class);
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    /** Taps a view, past the app's double-tap guard. */
    public static void tap(View view) {
        pastDoubleTapGuard();
        view.performClick();
    }

    /** AppUtil.isFastClick keeps the last tap's time across tests, whose clocks start again. */
    private static void pastDoubleTapGuard() {
        try {
            Field last = AppUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list (include_loadmore_lv) under root once it holds rows rows. */
    public static ListView list(View root, int rows) {
        ListView list = root.findViewById(R.id.include_loadmore_lv);
        TestSupport.waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** The text of view id in the list's row at position. */
    public static String text(AdapterView<?> list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the list's row at position. */
    public static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    /** Waits until the activity has started another, checked to be of the expected class. */
    public static Intent started(Activity activity, Class<? extends Activity> expected) {
        TestSupport.waitFor(expected.getSimpleName(), () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return TestSupport.startedFrom(activity, expected);
    }

    /** The fragment of the type among the manager's, once its view exists. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        TestSupport.waitFor(type.getSimpleName(), () -> find(manager, type) != null);
        return find(manager, type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts of the tab strip's tabs (PagerSlidingTabStrip holds them in its first child). */
    public static String tabTitle(View root, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.pager_tabs)).getChildAt(0);
        return ((TextView) tabs.getChildAt(index)).getText().toString();
    }

    /** The shown popup's content text, after which its sure button is tapped. */
    public static String confirmPopup() {
        TestSupport.waitFor("the popup", () -> popup() != null && popup().isShowing());
        View content = popup().getContentView();
        String text = ((TextView) content.findViewById(R.id.tv_content_dialog)).getText().toString();
        tap(content.findViewById(R.id.tv_sure_dialog));
        return text;
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
