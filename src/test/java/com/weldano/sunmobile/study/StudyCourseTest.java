/*
 * Robolectric tests of one course screen flow against a test server whose Store holds the data.
 * setUp logs in the demo user before any screen is built. The helpers chain together: intro opens
 * a course from the study tab and waits for its name. productBasics goes on from that introduction
 * to StudyInfoActivity, the course pages. page finds one pager page's list, and item climbs from a
 * shown text to its tappable row. Most tests drive the UI and then read the rows the app's
 * requests left in Store tables such as courseEnrolls, resourceAttendances, studyPeriods and
 * examAtts.
 */
package com.weldano.sunmobile.study;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.joanzapata.pdfview.PDFView;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.examine.ExamineTestAnswerActivity;
import com.weldano.sunmobile.examine.ExamineTestDetailActivity;
import com.weldano.sunmobile.mine.MineDownloadActivity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.player.VideoPlayerActivity;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.Store;

import static com.weldano.sunmobile.TestSupport.find;
import static com.weldano.sunmobile.study.StudySupport.openCourse;
import static com.weldano.sunmobile.study.StudySupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course from the study tab: its introduction and enrolment, the course pages (resources, tests, survey,
 * description), the resource viewers with the study records they leave, and downloading a video.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseTest {

    /**
     * Both fields are set anew in setUp for each test.
     */
    private Application app;
    private Store store;

    @Before
    public void setUp() {
        // The tests read what the app's requests wrote into this store. Some also edit it before a
        // screen loads, as the PDF test does.
        store = TestSupport.server().store();
        TestSupport.loginDemo();
        app = RuntimeEnvironment.getApplication();
    }

    /** The introduction of a course opened from the study tab, loaded. */
    private StudyIntroActivity intro(int page, String courseName) {
        // openCourse taps the course on the study tab and returns the intent that tap started, so
        // the introduction gets the same extras the app would pass.
        StudyIntroActivity intro = Robolectric.buildActivity(StudyIntroActivity.class, openCourse(page, courseName)).setup().get();
        // Polls until the name view shows the course name, meaning the introduction's data has
        // loaded; the button text checked afterwards depends on that data.
        TestSupport.waitFor("introduction", () -> courseName.equals(((TextView) intro.findViewById(R.id.tv_name_study)).getText().toString()));
        return intro;
    }

    /** Product basics (enrolled) from the required list: its introduction's "Study now", then the course pages. */
    private ActivityController<StudyInfoActivity> productBasics() {
        // Page 2 is the required list. Product basics is already enrolled, so the button reads
        // study_intro_detail and a tap opens the course pages with no enrolment step.
        StudyIntroActivity intro = intro(2, "Product basics");
        assertEquals(app.getString(R.string.study_intro_detail), ((TextView) intro.findViewById(R.id.tv_enroll_train)).getText().toString());
        tap(intro.findViewById(R.id.tv_enroll_train));
        ActivityController<StudyInfoActivity> info = Robolectric.buildActivity(StudyInfoActivity.class,
                StudySupport.started(intro, StudyInfoActivity.class)).setup();
        // The resource list is loaded once "Product tour" can be found anywhere in the pager.
        TestSupport.waitFor("course pages", () -> find(info.get().findViewById(R.id.vp_context), "Product tour") != null);
        return info;
    }

    /** The list of the course pages' page (0 resources, 1 description). */
    private static RecyclerView page(StudyInfoActivity info, int index) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<index>". The
        // fragment for that index must already exist and have a view, as it does for the current
        // page or one within the offscreen limit.
        return (RecyclerView) info.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_context + ":" + index)
                .getView().findViewById(R.id.recyclerview);
    }

    /** The tappable body of the resource, test or survey row that shows text. */
    private static View item(StudyInfoActivity info, String text) {
        // findRow scrolls until some TextView shows the text. Climbing parents up to the study_rl
        // view gives the row body that handles the click, rather than the label.
        View view = StudySupport.findRow(page(info, 0), text);
        while (view.getId() != R.id.study_rl) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tapItem(StudyInfoActivity info, String text) {
        tap(item(info, text));
    }

    private List<JsonObject> rows(String table, String field, int value) {
        // All rows of the table whose field equals value, for example resourceAttendances with
        // courseResourceId 1.
        return store.list(table, field, value);
    }

    @Test
    public void enrollingFromTheIntroductionOpensTheCourse() {
        // Page 3 is the recommended list. Company history is course 5, which is not enrolled yet,
        // but its button still reads study_intro_detail.
        StudyIntroActivity intro = intro(3, "Company history");
        TextView enroll = (TextView) intro.findViewById(R.id.tv_enroll_train);
        assertEquals(app.getString(R.string.study_intro_detail), enroll.getText().toString());
        // The stored view count of course 5 before the tap.
        assertEquals(61, store.find("courses", "courseId", 5).get("viewTotal").getAsInt());

        tap(enroll);
        // The enrolment request is asynchronous, so the test waits for the courseEnrolls row
        // before reading its status.
        TestSupport.waitFor("enrolment", () -> !rows("courseEnrolls", "courseId", 5).isEmpty());
        assertEquals("ENROLLED", rows("courseEnrolls", "courseId", 5).get(0).get("enrollStatus").getAsString());
        Intent course = StudySupport.started(intro, StudyInfoActivity.class);
        // The course pages receive the course as the serializable "Course" extra, here carrying
        // courseId 5.
        assertEquals(5, ((CourseEntity) course.getSerializableExtra("Course")).getCourseId());
    }

    @Test
    public void enrollingInACourseThatNeedsApprovalWaits() {
        StudyIntroActivity intro = intro(3, "Talking to customers");
        TextView enroll = (TextView) intro.findViewById(R.id.tv_enroll_train);
        // A course that needs approval offers train_immediately_enroll instead.
        assertEquals(app.getString(R.string.train_immediately_enroll), enroll.getText().toString());

        tap(enroll);
        // The label turns to train_reply only after the server answers, so it is polled.
        TestSupport.waitFor("approval", () -> app.getString(R.string.train_reply).equals(enroll.getText().toString()));
        assertTrue(enroll.isSelected());
        assertEquals("Your enrolment is waiting for approval", ShadowToast.getTextOfLatestToast());
        assertEquals("APPROVING", rows("courseEnrolls", "courseId", 2).get(0).get("enrollStatus").getAsString());
        // While the enrolment is waiting for approval, the introduction opens no course pages.
        assertEquals(null, shadowOf(intro).getNextStartedActivity());

        // A second tap while waiting sends nothing.
        tap(enroll);
        // tap already gets past the double-tap guard, so the single row shows that the app itself
        // sends nothing while the enrolment waits.
        assertEquals(1, rows("courseEnrolls", "courseId", 2).size());
    }

    @Test
    public void aVideoPlaysAndItsStudyTimeIsRecorded() {
        ActivityController<StudyInfoActivity> info = productBasics();
        tapItem(info.get(), "Product tour");
        // Opening a resource records an attendance for it. Exactly one row for resource 1 is
        // expected.
        TestSupport.waitFor("attendance", () -> rows("resourceAttendances", "courseResourceId", 1).size() == 1);
        JsonObject attendance = rows("resourceAttendances", "courseResourceId", 1).get(0);
        // 7 and 11 are the ids the stored data gives this attendance; the study period checked
        // below must carry the same activity id.
        assertEquals(7, attendance.get("courseActAttendId").getAsInt());
        assertEquals(11, attendance.get("courseModuleId").getAsInt());

        Intent play = StudySupport.started(info.get(), VideoPlayerActivity.class);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        // The player gets the video's path joined onto ApiConstants.API_URL.
        assertEquals(ApiConstants.API_URL + "resources/videos/product-tour.mp4", shadowOf(video).getVideoPath());
        assertNotNull(find(player.findViewById(android.R.id.content), "Product tour"));

        // Back from the player: the time since the attendance's start is recorded for that resource.
        info.pause().resume();
        TestSupport.waitFor("study period", () -> !store.list("studyPeriods").isEmpty());
        JsonObject period = store.list("studyPeriods").get(0);
        assertEquals(1, period.get("courseResourceId").getAsInt());
        assertEquals(7, period.get("courseActAttendId").getAsInt());
        // The period starts at the attendance's own start timestamp, which ties the two records
        // together.
        assertEquals(attendance.get("startTimestamp").getAsString(), period.get("startTimestamp").getAsString());
    }

    @Test
    public void aLockedResourceDoesNotOpen() {
        ActivityController<StudyInfoActivity> info = productBasics();
        // Price list is resource 3, which the stored data does not allow the user to enter.
        tapItem(info.get(), "Price list");
        assertEquals(app.getString(R.string.study_res_permission), ShadowToast.getTextOfLatestToast());
        // A refused tap leaves no attendance row and starts no viewer.
        assertTrue(rows("resourceAttendances", "courseResourceId", 3).isEmpty());
        assertEquals(null, shadowOf(info.get()).getNextStartedActivity());
    }

    @Test
    public void aPdfWaitsForTheStoragePermissionThenDownloadsAndShows() {
        // The stored row is edited before productBasics loads the course, so the list is built
        // with allowEnter 1 and the same tap now opens the viewer.
        store.find("courseResources", "resId", 3).addProperty("allowEnter", 1);
        ActivityController<StudyInfoActivity> info = productBasics();
        tapItem(info.get(), "Price list");
        Intent intent = StudySupport.started(info.get(), StudyResPDFActivity.class);
        assertTrue(intent.getStringExtra("url").endsWith("resources/files/price-list.pdf"));

        // Without the storage permission the viewer asks and waits for the answer instead of finishing.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StudyResPDFActivity pdf = Robolectric.buildActivity(StudyResPDFActivity.class, intent).setup().get();
        assertFalse(pdf.isFinishing());
        ShadowActivity.PermissionsRequest asked = shadowOf(pdf).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        PDFView view = pdf.findViewById(R.id.pdfView);
        // No file is shown until the permission is answered.
        assertNull(view.getFile());

        // Granted: the PDF is downloaded and shown.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The answer is delivered by calling the callback directly. new int[n] holds only zeros,
        // and 0 is PackageManager.PERMISSION_GRANTED, so every requested permission reads as
        // granted.
        pdf.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        TestSupport.waitFor("the PDF", () -> view.getFile() != null);
        // The downloaded file keeps the resource's file name.
        assertEquals("price-list.pdf", view.getFile().getName());
        assertFalse(pdf.isFinishing());
    }

    @Test
    public void anArticleOpensInTheWebViewer() {
        ActivityController<StudyInfoActivity> info = productBasics();
        tapItem(info.get(), "Our product lines");
        // The test waits until the store holds two attendance rows for resource 2.
        TestSupport.waitFor("attendance", () -> rows("resourceAttendances", "courseResourceId", 2).size() == 2);
        Intent intent = StudySupport.started(info.get(), StudyResWebActivity.class);
        // For an HTML article the url extra carries the article's content, so it contains the
        // article's text.
        assertEquals("HTML", intent.getStringExtra("urlType"));
        assertTrue(intent.getStringExtra("url").contains("Home, office and outdoor"));
        StudyResWebActivity web = Robolectric.buildActivity(StudyResWebActivity.class, intent).setup().get();
        assertFalse(web.isFinishing());
    }

    @Test
    public void thePreTestOpensTheTestAndTheDescriptionPageShowsTheCourse() {
        ActivityController<StudyInfoActivity> info = productBasics();
        tapItem(info.get(), "Customer service quiz");
        Intent test = TestSupport.startedFrom(info.get(), ExamineTestDetailActivity.class);
        // The quiz row hands the test screen the module id 2; the default 0 would mean the extra
        // is missing.
        assertEquals(2, test.getIntExtra("moduleId", 0));

        ((ViewPager) info.get().findViewById(R.id.vp_context)).setCurrentItem(1);
        RecyclerView description = page(info.get(), 1);
        TestSupport.waitFor("description", () -> find(description, "2 credit hours") != null);
        assertNotNull(StudySupport.findRow(description, "2024-01-15 to 2030-12-31"));
        // The requirement text is one row whose two lines are joined by \r\n.
        assertNotNull(StudySupport.findRow(description, "Study for at least 20 minutes\r\nPass the test after the course"));
        assertNotNull(StudySupport.findRow(description, "Name every product line and the customer it is for."));
    }

    @Test
    public void theSurveyStartsAnAttemptAndOpensItsQuestions() {
        ActivityController<StudyInfoActivity> info = productBasics();
        tapItem(info.get(), "Service etiquette test");
        Intent answer = StudySupport.started(info.get(), ExamineTestAnswerActivity.class);
        // The row opens the answer screen directly with isTest set and a prepared testAnswer.
        assertTrue(answer.getBooleanExtra("isTest", false));
        assertNotNull(answer.getSerializableExtra("testAnswer"));
        // The tap created exactly one exam attempt, for module 4.
        assertEquals(1, rows("examAtts", "moduleId", 4).size());
    }

    @Test
    public void aVideoDownloadsOverMobileDataOnlyWhenTheSettingAllowsIt() {
        ActivityController<StudyInfoActivity> info = productBasics();
        // The download button is a sibling of the row body, found through the body's parent.
        View download = ((View) item(info.get(), "Product tour").getParent()).findViewById(R.id.study_pb_download);
        assertEquals(View.VISIBLE, download.getVisibility());

        // Robolectric's network is mobile data; the setting (on by default) keeps downloads to Wi-Fi.
        tap(download);
        assertEquals(app.getString(R.string.alert_network_mobile_pd), ShadowToast.getTextOfLatestToast());
        // When the download is refused, nothing is added to the download manager's course list.
        assertTrue(DownloadTaskManager.getImpl().getCourseList().isEmpty());

        // Turning the Wi-Fi-only setting off lets the same tap download over mobile data.
        SharedpreferencesUtil.write(app, "SP_SETTING", "SP_SETTING_WIFI", false);
        tap(download);
        List<CourseEntity> saved = DownloadTaskManager.getImpl().getCourseList();
        assertEquals(1, saved.size());
        // The saved entry is course 1 holding resource 1, the video.
        assertEquals(1, saved.get(0).getCourseId());
        assertEquals(1, saved.get(0).getDownloadResList().get(0).getResId());
        // The test polls until the manager reports that resource's download finished.
        TestSupport.waitFor("the download", () -> DownloadTaskManager.getImpl().isDownloadFinish(saved.get(0).getDownloadResList().get(0)));

        // My downloads opens the saved course offline: its downloaded videos only, no tests.
        MineDownloadActivity downloads = Robolectric.buildActivity(MineDownloadActivity.class).setup().get();
        View list = downloads.findViewById(android.R.id.content);
        TestSupport.waitFor("my downloads", () -> find(list, "Product basics") != null);
        // tapRow clicks the row through its AdapterView, as a user tap would.
        StudySupport.tapRow(list, "Product basics");
        StudyInfoActivity offline = Robolectric.buildActivity(StudyInfoActivity.class,
                TestSupport.startedFrom(downloads, StudyInfoActivity.class)).setup().get();
        TestSupport.waitFor("offline course", () -> find(page(offline, 0), "Product tour") != null);
        // The offline course lists only the downloaded video. The article and the quiz, both
        // present online, are absent.
        assertNull(StudySupport.findRow(page(offline, 0), "Our product lines"));
        assertNull(StudySupport.findRow(page(offline, 0), "Customer service quiz"));
        // deleted again, so the video plays online in the other tests
        assertTrue(DownloadTaskManager.getImpl().deleteCourseTask(saved.get(0)));
    }
}
