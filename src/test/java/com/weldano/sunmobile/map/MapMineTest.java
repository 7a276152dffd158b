/*
 * Opens the study maps screen, switches its pager to my maps, reads the list of each of the three
 * child tabs, then taps a map to check what the check-list screen receives. The child tabs are
 * found by the tag FragmentPagerAdapter gives its pages, and tab waits until that fragment and its
 * view both exist.
 */
package com.weldano.sunmobile.map;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.model.app.map.StudyMapListEntity;
import com.weldano.sunmobile.train.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * My study maps in their three tabs: under way, passed and failed, and opening one.
 */
@RunWith(RobolectricTestRunner.class)
public class MapMineTest {

    @Test
    public void showsMyMapsByStateAndOpensOne() {
        TestSupport.server();
        TestSupport.loginDemo();
        MapActivity maps = Screens.studyMaps();
        ((ViewPager) maps.findViewById(R.id.vp_context)).setCurrentItem(1);
        MapMineFragment mine = Screens.fragment(maps.getSupportFragmentManager(), MapMineFragment.class);
        assertEquals("In progress", Screens.tabTitle(mine.getView(), 0));

        // Each tab's list is taken once it holds one row.
        ListView loading = Screens.list(tab(mine, 0).getView(), 1);
        assertEquals("Sales path", Screens.text(loading, 0, R.id.study_tv_title));
        ListView over = Screens.list(tab(mine, 1).getView(), 1);
        assertEquals("Safety basics", Screens.text(over, 0, R.id.study_tv_title));
        assertEquals("Passed 2024-02-06", Screens.text(over, 0, R.id.study_tv_enddate));
        ListView fail = Screens.list(tab(mine, 2).getView(), 1);
        assertEquals("Service star", Screens.text(fail, 0, R.id.study_tv_title));
        assertEquals("Ends 2024-01-15", Screens.text(fail, 0, R.id.study_tv_enddate));

        Screens.tapRow(loading, 0);
        // Tapping the in-progress row starts the check-list screen with the map as a serializable
        // extra.
        StudyMapListEntity map = (StudyMapListEntity) Screens.started(maps, MapCheckListActivity.class).getSerializableExtra("map");
        assertEquals("Sales path", map.getName());
    }

    /** The page of my maps' pager at index, once its view exists. */
    private static Fragment tab(MapMineFragment mine, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager's id plus ":"
        // plus the position, so the page is found without the adapter.
        String tag = "android:switcher:" + R.id.vp_context + ":" + index;
        // Both checks are needed: a page fragment can be added before its view exists.
        TestSupport.waitFor("tab " + index, () -> mine.getChildFragmentManager().findFragmentByTag(tag) != null
                && mine.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return mine.getChildFragmentManager().findFragmentByTag(tag);
    }
}
