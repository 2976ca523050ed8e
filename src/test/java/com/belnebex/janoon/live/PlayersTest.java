/*
 * Follows a team from the teams list through its detail screen to its players screen, against the
 * server StandIn starts, checking the extras handed on at each step. Two tests cover banners: an
 * image given as a file name gets a Glide-loaded banner, and a one-letter image gets a bundled
 * background drawable. A third test opens the players screen directly to check its two toasts.
 */
package com.belnebex.janoon.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belnebex.janoon.live.stream.ActivityPlayers;
import com.belnebex.janoon.live.stream.ActivityTeams;
import com.belnebex.janoon.live.stream.TeamDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(StandIn.DATA);
    }

    /** Teams, a tap on the row, the detail screen, its Players button: the players screen. */
    private ActivityPlayers playersOf(int row, String name, String image) {
        ActivityTeams teams = StandIn.open(ActivityTeams.class, new Intent().putExtra("TITLE", "Teams"));
        StandIn.row(teams, row).performClick();
        Intent detailIntent = shadowOf(teams).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(name, detailIntent.getStringExtra("TeamName"));
        // The served teams are numbered from 1 in list order, so row 3 must carry TeamID 4.
        assertEquals(row + 1, detailIntent.getIntExtra("TeamID", 0));
        assertEquals(image, detailIntent.getStringExtra("IAMAGE"));

        TeamDetailActivity detail = StandIn.open(TeamDetailActivity.class, detailIntent);
        assertEquals(name, detail.getSupportActionBar().getTitle());
        String url = detailIntent.getStringExtra("url");
        // The server prefixes each "url" value with its own address, so only the suffix is fixed;
        // row 3 gives /pages/4.html.
        assertTrue(url.endsWith("/pages/" + (row + 1) + ".html"));
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        detail.findViewById(R.id.btn_players).performClick();
        // The Players button's intent must pass TeamID and IAMAGE on, or the players screen opened
        // here would load another team.
        return StandIn.open(ActivityPlayers.class, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void fileImageTeamShowsOnlyItsPlayersAndLoadedBanner() throws Exception {
        ActivityPlayers players = playersOf(3, "Multan Sultans", "sultans.png");
        RecyclerView list = (RecyclerView) players.findViewById(R.id.recycler_view);
        // Only the two players whose team column is 4 come back, because the server skips rows of
        // other teams.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Rizwan Haq", StandIn.text(StandIn.row(players, 0), R.id.tv_player_name));
        assertEquals("Role: Bowler", StandIn.text(StandIn.row(players, 1), R.id.tv_role));
        ImageView banner = (ImageView) players.findViewById(R.id.imageView_teambaner);
        assertTrue(StandIn.loaded(banner));
        // An image given as a file name goes into the banner's image, leaving its background
        // unset.
        assertNull(banner.getBackground());

        players.findViewById(R.id.image_back).performClick();
        assertTrue(players.isFinishing());
    }

    @Test
    public void letterTeamGetsBundledBanner() {
        ActivityPlayers players = playersOf(0, "Peshawar Zalmi", "p");
        assertEquals("Babar Ali", StandIn.text(StandIn.row(players, 0), R.id.tv_player_name));
        ImageView banner = (ImageView) players.findViewById(R.id.imageView_teambaner);
        assertEquals(R.drawable.peshawarzalmibaner, shadowOf(banner.getBackground()).getCreatedFromResId());
        // In the one-letter case it is the other way round: a background drawable and no image.
        assertNull(banner.getDrawable());
    }

    @Test
    public void serverDownAndTeamWithoutPlayersShowToasts() {
        // TeamID 99 matches no player row, so the server returns an empty result. After the stop,
        // the same intent fails to connect and gives "Error Loading." instead.
        Intent intent = new Intent().putExtra("TeamID", 99).putExtra("IAMAGE", "p");
        StandIn.open(ActivityPlayers.class, intent);
        assertEquals("No record found!", ShadowToast.getTextOfLatestToast());

        StandIn.stop();
        StandIn.open(ActivityPlayers.class, intent);
        assertEquals("Error Loading.", ShadowToast.getTextOfLatestToast());
    }
}
