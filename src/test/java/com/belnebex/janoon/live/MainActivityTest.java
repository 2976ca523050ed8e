/*
 * Clicks each of MainActivity's buttons and reads the next started intent from the Robolectric
 * shadow. Teams must target ActivityTeams with a TITLE taken from the button label, and Highlights
 * must target HighlightsActivity. No server is needed, because the shadow only records started
 * activities and does not launch them.
 */
package com.belnebex.janoon.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnebex.janoon.live.stream.ActivityTeams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsStartTeamsWithTitleAndHighlights() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_teams).performClick();
        Intent teams = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTeams.class.getName(), teams.getComponent().getClassName());
        assertEquals("Teams", teams.getStringExtra("TITLE"));

        main.findViewById(R.id.btn_highlights).performClick();
        assertEquals(HighlightsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
