/*
 * Checks the teams list against the server StandIn starts. Reached from MainActivity, it must show
 * all four served teams with labelled owner, coach and captain, a bundled icon for a one-letter
 * image and a loaded one for a file name, and it must finish on Up. A second test covers both
 * toasts: first with the server stopped, then with a data folder whose teams file has only a
 * header.
 */
package com.belnebex.janoon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belnebex.janoon.live.stream.ActivityTeams;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StandIn.start(StandIn.DATA);
    }

    @Test
    public void listShowsEveryTeamOfTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_teams).performClick();
        ActivityTeams teams = StandIn.open(ActivityTeams.class, shadowOf(main).getNextStartedActivity());

        assertEquals("Teams", teams.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) teams.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = StandIn.row(teams, 0);
        assertEquals("Peshawar Zalmi", StandIn.text(first, R.id.tv_name_team));
        assertEquals("Owner: Arif Khan", StandIn.text(first, R.id.tv_ownername));
        assertEquals("Head Coach: Tariq Aziz", StandIn.text(first, R.id.tv_headcoachname));
        // The row's label is spelled "Captian", and the expected text has to match it exactly.
        assertEquals("Captian: Babar Ali", StandIn.text(first, R.id.tv_captianname));
        ImageView letterIcon = (ImageView) first.findViewById(R.id.you_thumb);
        // The first team's image is a single letter, which gives a bundled drawable instead of a
        // download.
        assertEquals(R.drawable.zal, shadowOf(letterIcon.getDrawable()).getCreatedFromResId());

        View last = StandIn.row(teams, 3);
        assertEquals("Multan Sultans", StandIn.text(last, R.id.tv_name_team));
        // StandIn.loaded is needed here because Glide fetches from the server off the main thread,
        // so the image appears later.
        assertTrue(StandIn.loaded((ImageView) last.findViewById(R.id.you_thumb)));

        // Up in the action bar (android.R.id.home) must finish the screen.
        shadowOf(teams).clickMenuItem(android.R.id.home);
        assertTrue(teams.isFinishing());
    }

    @Test
    public void serverDownAndEmptyResultShowToasts() throws Exception {
        Intent intent = new Intent().putExtra("TITLE", "Teams");
        // Stopped before opening, so the request fails and the error toast shows.
        StandIn.stop();
        StandIn.open(ActivityTeams.class, intent);
        assertEquals("Error Loading.", ShadowToast.getTextOfLatestToast());

        File empty = folder.newFolder();
        // A header line and no rows: rows() reads only the header, the server answers
        // {"result":[]}, and the screen shows the empty-result toast.
        Files.write(new File(empty, "teams.tsv").toPath(), "id\tname\n".getBytes());
        // Restarts on the saved port, now serving the new folder.
        StandIn.start(empty);
        StandIn.open(ActivityTeams.class, intent);
        assertEquals("No record found!", ShadowToast.getTextOfLatestToast());
    }
}
