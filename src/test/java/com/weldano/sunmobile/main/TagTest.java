/*
 * Seeds a collected course and two tags for user 1 directly in the server's store, then opens
 * PublicTagActivity for that collection. The test deletes one tag from the tag flow and checks the
 * store, then picks the remaining tag and saves it. The screen must close, toast the success
 * message with the tag name and write the tag id onto the collection.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.widget.tagflow.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.Req;
import apiserver.Store;

import static com.weldano.sunmobile.main.AnnounceTest.click;
import static org.junit.Assert.assertEquals;

/**
 * Tagging a collected course: the user's tags, deleting one, and putting a tag on the collection.
 */
@RunWith(RobolectricTestRunner.class)
public class TagTest {

    @Test
    public void deleteATagThenTagTheCollectionWithAnother() {
        Store store = TestSupport.server().store();
        TestSupport.loginDemo();
        // The collection starts with tagId 0, so the final check proves that the save changed it.
        int collectId = store.insert("collects", "collectId", Req.obj("type", "C", "targetId", 1, "userId", 1,
                "tagId", 0, "createDate", Req.now())).get("collectId").getAsInt();
        int sales = store.insert("tags", "tagId", Req.obj("userId", 1, "tagName", "Sales")).get("tagId").getAsInt();
        store.insert("tags", "tagId", Req.obj("userId", 1, "tagName", "Old"));

        Intent intent = new Intent().putExtra(AppConstants.ACTIVITY_ID, collectId);
        PublicTagActivity screen = Robolectric.buildActivity(PublicTagActivity.class, intent).setup().get();
        TagFlowLayout tags = screen.findViewById(R.id.tfl_tag_main);
        // Two chips show that the screen lists exactly the user's two seeded tags.
        TestSupport.waitFor("the tags", () -> tags.getChildCount() == 2);

        // Child 1 is the tag inserted second, "Old".
        View old = tags.getChildAt(1);
        // The long click comes before the select icon is clicked, and that icon click then deletes
        // this tag.
        old.findViewById(R.id.rl_tag_root).performLongClick();
        click(old.findViewById(R.id.iv_select_tag));
        TestSupport.waitFor("the deletion", () -> tags.getChildCount() == 1);
        // The deletion must reach the server, not just the layout: one tag is left for user 1.
        assertEquals(1, store.list("tags", "userId", 1).size());

        tags.getChildAt(0).findViewById(R.id.rl_tag_root).performClick();
        // Clicking a chip copies its name into the text field that the save reads.
        assertEquals("Sales", ((EditText) screen.findViewById(R.id.tv_tab_text)).getText().toString());
        click(screen.findViewById(R.id.topbar_tv_right1));
        // The activity finishes after a successful save, so finishing marks the end of the
        // request.
        TestSupport.waitFor("the saved tag", screen::isFinishing);
        assertEquals(screen.getString(R.string.hint_collect_tag_success, "Sales"), ShadowToast.getTextOfLatestToast());
        assertEquals(sales, store.find("collects", "collectId", collectId).get("tagId").getAsInt());
    }
}
