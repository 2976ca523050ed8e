/*
 * Robolectric tests of the highlights screen, run against the local server that StandIn starts on
 * the data folder. One test reaches the screen through MainActivity and reads each row's title.
 * The other stops the server and checks that the loading dialog is gone and the list is empty.
 */
package com.belnebex.janoon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(StandIn.DATA);
    }

    @Test
    public void matchingVideosShowAsRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_highlights).performClick();
        // StandIn.open runs the held fetch and what it posts to the main thread before returning,
        // so the adapter count read next is final.
        HighlightsActivity highlights = StandIn.open(HighlightsActivity.class, shadowOf(main).getNextStartedActivity());

        String[] titles = new String[HighlightsActivity.adapter.getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = StandIn.text(StandIn.row(highlights, i), R.id.tv_video_title);
        }
        // Three titles from a search for "Highlights" with maxResults 10. Only served videos whose
        // title contains the word, ignoring case, come back, in the order the server lists them.
        assertEquals(Arrays.asList("Zalmi v Qalandars Highlights", "Kings v Sultans Highlights",
                "Final Match Highlights"), Arrays.asList(titles));
    }

    @Test
    public void serverDownDismissesDialogAndLeavesListEmpty() {
        // No restart follows the stop, so the address still points at the old port and the request
        // fails to connect.
        StandIn.stop();
        StandIn.open(HighlightsActivity.class, new Intent());
        // The latest dialog is the one shown while loading, and it must be dismissed even when the
        // request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, HighlightsActivity.adapter.getItemCount());
    }
}
