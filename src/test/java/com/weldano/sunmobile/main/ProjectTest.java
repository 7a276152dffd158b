package com.weldano.sunmobile.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import apiserver.Store;

import static com.weldano.sunmobile.main.AnnounceTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the learning project from the study tab's title: reordering the projects and picking one, which
 * retitles the tab and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    private static void touch(View view, int action, View at) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private static final String SANDBOX_FLAGS = "com.android.sdksandbox.flags.Flags";
    private Object sandboxFlags;

    /**
     * The picker runs ProjectManagerActivity in a LocalActivityManager, which launches it through ActivityThread;
     * on SDK 35 that first asks whether it is an SDK-sandbox activity, a question Robolectric's package manager
     * can't answer. The sandbox flags are switched off for this test so that the launch goes the ordinary way.
     */
    private void noSdkSandboxActivities() throws ClassNotFoundException {
        Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        sandboxFlags = ReflectionHelpers.getStaticField(Class.forName(SANDBOX_FLAGS), "FEATURE_FLAGS");
        Object allOff = Proxy.newProxyInstance(featureFlags.getClassLoader(), new Class<?>[]{featureFlags},
                (proxy, method, args) -> false);
        ReflectionHelpers.setStaticField(Class.forName(SANDBOX_FLAGS), "FEATURE_FLAGS", allOff);
    }

    @After
    public void restoreSandboxFlags() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName(SANDBOX_FLAGS), "FEATURE_FLAGS", sandboxFlags);
    }

    @Test
    public void reorderAndPickAProjectFromTheStudyTab() throws Exception {
        noSdkSandboxActivities();
        Store store = TestSupport.server().store();
        TestSupport.loginDemo();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        click(menu.findViewById(R.id.rb_menu_study));
        View study = menu.getSupportFragmentManager().findFragmentByTag("StudyFragment").getView();
        TextView title = study.findViewById(R.id.topbar_tv_title);

        click(title);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = picker.getContentView().findViewById(R.id.main_grid_view);
        TestSupport.waitFor("the projects", () -> grid.getChildCount() == 2);
        // opening sends two list requests (the picker's start and the open event): a late reply would put the
        // server's old order back over the dragged one
        TestSupport.settle();

        // drag the first project onto the second, then close the picker: the order is saved
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(1));
        assertEquals("Service Academy", AppConstants.projectEntityList.get(0).getAppName());
        click(title);
        TestSupport.waitFor("the saved order", () -> store.find("users", "userId", 1).has("projectOrder"));
        assertEquals("2,1,", store.find("users", "userId", 1).get("projectOrder").getAsString());

        // picking a project retitles the tab and closes the picker
        click(title);
        // the reopened picker fetches the list again; the old adapter already has two items, so wait for the reply
        TestSupport.settle();
        TestSupport.waitFor("the projects", () -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        TestSupport.waitFor("the new title", () -> "Service Academy".equals(title.getText().toString()));
        assertEquals(2, AppConstants.selectProjectEntity.getId());
        assertFalse(picker.isShowing());
    }
}
