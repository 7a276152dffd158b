/*
 * Likes the class in row 1 of the class list and then takes the like back, checking after each tap
 * the praise count, whether the praise icon is selected, and the zans rows the store keeps for
 * target 101.
 */
package com.weldano.sunmobile.train;

import android.view.View;
import android.widget.ListView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Liking a class on the class list, and taking the like back.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainClassLikeTest {

    @Test
    public void likeAndUnlikeAClass() {
        Store store = TestSupport.server().store();
        TestSupport.loginDemo();
        ListView rows = Screens.list(Screens.classList().getWindow().getDecorView(), 5);
        assertEquals("Spring sales camp", Screens.text(rows, 1, R.id.tv_name_train));
        assertEquals("0", Screens.text(rows, 1, R.id.tv_praise_train));

        // The tap goes to a freshly built row view, and the wait builds a new one each time it
        // reads, so the count it sees is what the adapter binds after the like.
        Screens.tap(rows.getAdapter().getView(1, null, rows).findViewById(R.id.ll_praise_train));
        TestSupport.waitFor("the like", () -> "1".equals(Screens.text(rows, 1, R.id.tv_praise_train)));
        View row = rows.getAdapter().getView(1, null, rows);
        assertTrue(row.findViewById(R.id.iv_praise_train).isSelected());
        assertEquals(1, store.list("zans", "targetId", 101).size());

        // Tapping the same row view a second time removes the like: the count goes back to 0 and
        // the store row for target 101 is gone.
        Screens.tap(row.findViewById(R.id.ll_praise_train));
        TestSupport.waitFor("the like taken back", () -> "0".equals(Screens.text(rows, 1, R.id.tv_praise_train)));
        assertFalse(rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_praise_train).isSelected());
        assertEquals(0, store.list("zans", "targetId", 101).size());
    }
}
