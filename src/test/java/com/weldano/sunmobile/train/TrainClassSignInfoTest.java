/*
 * Checks the sign-in figures of the first session of class 101, reached as a user would: home
 * page, class list, class detail, schedule. The top counts and each tab's list of names arrive
 * separately, the lists by signCaseList requests. So the second test fails only the lists by
 * swapping the OkHttp client for one with an interceptor, then putting the old client back. Each
 * tab's page is a TrainClassSignInfoFragment, told apart by its type argument.
 */
package com.weldano.sunmobile.train;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A session's sign-in figures: expected and signed-in counts, one tab per sign-in type with its count and names.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSignInfoTest {

    /** The sign-in figures of the first session of "Spring sales camp", opened from its schedule. */
    private static TrainClassSignInfoActivity signIns() {
        // No setUp runs in this class, so the helper sets up the server and login itself before
        // walking to the screen.
        TestSupport.server();
        TestSupport.loginDemo();
        TrainClassDetailActivity detail = Screens.classDetail().get();
        RecyclerView schedule = Screens.fragment(detail.getSupportFragmentManager(), TrainScheduleFragment.class)
                .getView().findViewById(R.id.recyclerview);
        // Waits for both schedule items before building item 0, whose rl_main tap starts the
        // sign-in screen.
        TestSupport.waitFor("the schedule", () -> schedule.getAdapter() != null && schedule.getAdapter().getItemCount() == 2);
        Screens.tap(Screens.item(schedule, 0).findViewById(R.id.rl_main));
        return Robolectric.buildActivity(TrainClassSignInfoActivity.class,
                Screens.started(detail, TrainClassSignInfoActivity.class)).setup().get();
    }

    @Test
    public void showsCountsAndNamesPerType() {
        TrainClassSignInfoActivity signIns = signIns();

        View root = signIns.getWindow().getDecorView();
        assertEquals("Expected: 3", ((TextView) root.findViewById(R.id.train_tv_should)).getText().toString());
        assertEquals("Signed in: 3", ((TextView) root.findViewById(R.id.train_tv_real)).getText().toString());
        // Tab titles exist only once the pager has an adapter; each names a type with its count,
        // and 2 + 1 + 0 matches the 3 signed in.
        TestSupport.waitFor("the tabs", () -> ((ViewPager) root.findViewById(R.id.vp_context)).getAdapter() != null);
        assertEquals("Regular (2)", Screens.tabTitle(root, 0));
        assertEquals("New (1)", Screens.tabTitle(root, 1));
        assertEquals("On duty (0)", Screens.tabTitle(root, 2));

        ListView regular = Screens.list(page(signIns, "I").getView(), 2);
        assertEquals("Lily Chen", Screens.text(regular, 0, R.id.train_tv_sign_name));
        assertEquals("2024-05-06 08:47", Screens.text(regular, 0, R.id.train_tv_sign_time));
        assertEquals("Demo User", Screens.text(regular, 1, R.id.train_tv_sign_name));
        assertEquals("Tom Wang", Screens.text(Screens.list(page(signIns, "N").getView(), 1), 0, R.id.train_tv_sign_name));
    }

    @Test
    public void aFailedListWithNoRowsShowsTheEmptyNotice() {
        // the server refuses every sign-in list (the counts still come)
        OkHttpClient client = TestSupport.intercept(chain ->
                !chain.request().url().toString().contains("signCaseList") ? chain.proceed(chain.request())
                        : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":-1,\"codeDesc\":\"Server busy\"}")).build());
        // Every URL containing signCaseList gets an HTTP 200 whose body carries code -1, so the
        // failure is in the answer, not in the transport; other requests pass through. The client
        // kept in client goes back into OkHttpUtils in finally, so later tests reach the server as
        // before.
        try {
            TrainClassSignInfoActivity signIns = signIns();
            TestSupport.waitFor("the tabs", () -> ((ViewPager) signIns.findViewById(R.id.vp_context)).getAdapter() != null);
            View page = page(signIns, "N").getView();
            // settle lets the failed list response be handled before the empty list is awaited.
            TestSupport.settle();
            // Waiting for zero rows also needs the adapter to be set, so this returns only once
            // the page has one.
            Screens.list(page, 0);
            // no rows after the failure: the empty notice, not the loading spinner
            assertNotNull(TestSupport.find(page, signIns.getString(R.string.hine_no_content)));
            // A view showing the no-content text must be there and none showing the loading text,
            // so a failure with no rows ends in the empty notice.
            assertNull(TestSupport.find(page, signIns.getString(R.string.alert_load_ing)));
        } finally {
            ReflectionHelpers.setField(OkHttpUtils.getInstance(), "mClient", client);
        }
    }

    /** The tab's fragment of a sign-in type, once its view exists. */
    private static Fragment page(TrainClassSignInfoActivity signIns, String type) {
        // The one-slot array lets the lambda hand out the fragment it finds; with several matches,
        // the last one in the manager's list is kept.
        Fragment[] page = new Fragment[1];
        TestSupport.waitFor("the " + type + " page", () -> {
            for (Fragment f : signIns.getSupportFragmentManager().getFragments()) {
                if (f instanceof TrainClassSignInfoFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
