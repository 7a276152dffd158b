package com.weldano.sunmobile.train;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A session's sign-in figures: expected and signed-in counts, one tab per sign-in type with its count and names.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSignInfoTest {

    @Test
    public void showsCountsAndNamesPerType() {
        TestSupport.server();
        TestSupport.loginDemo();
        TrainClassDetailActivity detail = Screens.classDetail().get();
        RecyclerView schedule = Screens.fragment(detail.getSupportFragmentManager(), TrainScheduleFragment.class)
                .getView().findViewById(R.id.recyclerview);
        TestSupport.waitFor("the schedule", () -> schedule.getAdapter() != null && schedule.getAdapter().getItemCount() == 2);
        Screens.tap(Screens.item(schedule, 0).findViewById(R.id.rl_main));
        TrainClassSignInfoActivity signIns = Robolectric.buildActivity(TrainClassSignInfoActivity.class,
                Screens.started(detail, TrainClassSignInfoActivity.class)).setup().get();

        View root = signIns.getWindow().getDecorView();
        assertEquals("Expected: 3", ((TextView) root.findViewById(R.id.train_tv_should)).getText().toString());
        assertEquals("Signed in: 3", ((TextView) root.findViewById(R.id.train_tv_real)).getText().toString());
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

    /** The tab's fragment of a sign-in type, once its view exists. */
    private static Fragment page(TrainClassSignInfoActivity signIns, String type) {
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
