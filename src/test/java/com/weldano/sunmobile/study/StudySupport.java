package com.weldano.sunmobile.study;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.utils.util.AppUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static com.weldano.sunmobile.TestSupport.find;

/**
 * Helpers of the study tests: the study tab of the main menu, finding texts on screen and tapping.
 */
final class StudySupport {

    private StudySupport() {
    }

    /** The main menu with the study tab selected; its StudyFragment. Storage is granted (the home page asks for it). */
    static StudyFragment studyTab() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_menu_study));
        TestSupport.waitFor("study tab", () -> fragment(main, StudyFragment.class) != null);
        return fragment(main, StudyFragment.class);
    }

    /** The page of the study tab's pager at index (0 catalogs, 1 read, 2 required, 3 recommended), shown. */
    static View studyPage(StudyFragment study, int index) {
        ViewPager pager = (ViewPager) study.getView().findViewById(R.id.vp_context);
        pager.setCurrentItem(index);
        String tag = "android:switcher:" + R.id.vp_context + ":" + index;
        TestSupport.waitFor("study page " + index, () -> study.getChildFragmentManager().findFragmentByTag(tag) != null
                && study.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return study.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The intent that tapping the named course on the study tab's page opens (StudyIntroActivity). */
    static Intent openCourse(int page, String courseName) {
        StudyFragment study = studyTab();
        View view = studyPage(study, page);
        TestSupport.waitFor(courseName, () -> find(view, courseName) != null);
        tapRow(view, courseName);
        return TestSupport.startedFrom(study.getActivity(), StudyIntroActivity.class);
    }

    /** Waits until the activity has started another, checked to be of the expected class. */
    static Intent started(Activity activity, Class<? extends Activity> expected) {
        TestSupport.waitFor(expected.getSimpleName(), () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return TestSupport.startedFrom(activity, expected);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The TextView showing text in a RecyclerView, scrolled to it; null when no row shows it. */
    static TextView findRow(RecyclerView list, String text) {
        for (int i = 0; find(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return find(list, text);
    }

    /** Taps a view, past the app's double-tap guard (AppUtil.isFastClick, whose last tap may be from another test). */
    static void tap(View view) {
        passTapGuard();
        view.performClick();
    }

    private static void passTapGuard() {
        while (AppUtil.isFastClick()) {
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** Taps the row of a list or grid that shows text. */
    static void tapRow(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        passTapGuard();
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }
}
