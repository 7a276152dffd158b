package com.weldano.sunmobile.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.HomeFragment;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.utils.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live part reached as a user reaches it: the main menu with the live switch on, the home page's live shortcut.
 */
final class LiveSupport {

    private LiveSupport() {
    }

    /** The main menu, with the live parts shown (only tests switch them on). */
    static MainMenuActivity menu() {
        AppConstants.needLive = true;
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        TestSupport.waitFor("the live chat log-in", () -> AppConstants.loginUserEntity.getLive() != null);
        return menu;
    }

    /** The live lists, opened with the home page's live shortcut. */
    static LiveListActivity liveList() {
        MainMenuActivity menu = menu();
        Fragment home = menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        ListView list = home.getView().findViewById(R.id.include_loadmore_lv);
        View head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        tap(head.findViewById(R.id.home_bt_live));
        return open(menu, LiveListActivity.class);
    }

    /** A page of the live lists: 0 trailers, 1 live now, 2 playbacks. */
    static Fragment page(LiveListActivity lists, int position) {
        ViewPager pager = lists.findViewById(R.id.vp_context);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** A tap as a user makes it, past the app's double-tap guard. */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        TestSupport.waitFor("the tap", () -> true);
    }

    /** The screen of the given type that from started last (others it started before are skipped), created. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The intent of the screen of the given type that from started (others it started before are skipped), waited for. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The rows of a list as its adapter draws them (headers left out): their texts joined with "|". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        int headers = list.getHeaderViewsCount();
        for (int i = headers; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(String.join("|", texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    /** The rows of a list once it holds n of them. */
    static List<String> rows(ListView list, int n) {
        TestSupport.waitFor(n + " rows", () -> rows(list).size() == n);
        return rows(list);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The button of a screen with this text. */
    static View button(Activity screen, String text) {
        List<View> found = new ArrayList<>();
        find(screen.getWindow().getDecorView(), text, found);
        assertFalse("no button " + text, found.isEmpty());
        return found.get(0);
    }

    private static void find(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
