/*
 * Opens a player's profile the way the app does: PlayerProfileActivity.start is called on a plain
 * launcher activity, the intent it fires is taken from the Robolectric shadow, and the profile
 * activity is built from that intent. openPlayer waits until the load has ended either in the
 * content view or in the no-data view. page then finds a ViewPager page by its view id, and column
 * reads one TextView per row of the stats table, so the tests can compare the overview and stats
 * pages with the data the Backend rule serves. Other tests cover the picture, which loads once the
 * main screen has read its config, a sidelined player and an unknown id.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;

import lib.sports.live.scores.core.AppState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A player's profile, opened as the app opens it (PlayerProfileActivity.start), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Runs before every test, ahead of any activity being built.
     */
    @Before
    public void images() {
        Screens.images();
    }

    /**
     * The launcher only fires the intent; start does not run the profile itself. The method throws
     * Exception because Backend.waitFor can throw.
     */
    private Activity openPlayer(String playerId, String playerName) throws Exception {
        // setup() takes the launcher through create, start and resume, so it is able to start
        // activities.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerProfileActivity.start(from, playerId, playerName);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call to
        // openPlayer consumes exactly the intent its own start fired.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Building from that exact intent carries the id and name extras that start put there into
        // the profile.
        Activity profile = Robolectric.buildActivity(PlayerProfileActivity.class, intent).setup().get();
        // The wait accepts either view because the unknown-player test expects the error view;
        // waiting only for the content view would never end there.
        Backend.waitFor(() -> profile.findViewById(R.id.playerProfileContentLayout).getVisibility() == View.VISIBLE
                || profile.findViewById(R.id.notificationNoDataPlayer).getVisibility() == View.VISIBLE);
        return profile;
    }

    /**
     * A page matches when its root view's id equals the layout resource id passed in, so this
     * relies on each page carrying its layout id as its view id. When nothing matches it fails
     * with the numeric id.
     */
    private static View page(Activity profile, int layout) {
        ViewPager pager = profile.findViewById(R.id.viewPagerPlayer);
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View page = (View) adapter.instantiateItem(pager, i);
            if (page.getId() == layout) return page;
        }
        throw new AssertionError("no page " + layout);
    }

    /**
     * findViewById returns null for an id that is absent, which gives a NullPointerException here;
     * a view that is not a TextView gives a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of one column of the stats table, by the row's view id (section titles have none). */
    private static List<String> column(TableLayout table, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            // Rows that are not ViewGroups, such as the legend TextView at the end, are skipped.
            // Rows that lack the id, such as section titles, yield null and are skipped too, so
            // the list keeps the table's row order.
            TextView text = row instanceof ViewGroup ? row.findViewById(id) : null;
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheBackendsBiographyAndStats() throws Exception {
        Activity profile = openPlayer("4202", "William Saliba");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.playerProfileContentLayout).getVisibility());
        assertEquals("William Saliba", ((TextView) profile.findViewById(R.id.playerNameTextView)).getText().toString());
        // the header's value is the player's market value, and says so
        assertEquals("80M " + profile.getString(R.string.string_title_market_value), text(profile.getWindow().getDecorView(), R.id.followersPlayerProfileTextView));

        View bio = page(profile, R.layout.fragment_player_profile_overview);
        assertEquals("William Saliba", text(bio, R.id.fullNameTextView));
        // The overview's career totals sum the stats rows: minutes 38 + 6 = 44 and goals 2 + 0 =
        // 2, as the two columns below show.
        assertEquals("2", text(bio, R.id.teamTextView));
        assertEquals("Defender", text(bio, R.id.positionTextView));
        // the layout's fields: height, weight, born (date and country), birthplace, citizenship
        assertEquals("192 cm", text(bio, R.id.ageTextView));
        assertEquals("85 kg", text(bio, R.id.birthDateTextView));
        assertEquals("24.03.2001 (France)", text(bio, R.id.birthPlaceTextView));
        assertEquals("Bondy", text(bio, R.id.heightTextView));
        assertEquals("France", text(bio, R.id.weightTextView));
        // the career totals over every competition of the stats
        assertEquals("2", text(bio, R.id.careerGoalsTextView));
        assertEquals("44", text(bio, R.id.careerMinutesTextView));

        View stats = page(profile, R.layout.fragment_player_profile_stats);
        TableLayout table = stats.findViewById(R.id.playerStatsTableLayout);
        // There is one row per competition, and List equality checks their order as well as their
        // contents.
        assertEquals(List.of("2023/2024", "2024"), column(table, R.id.seasonTextView));
        assertEquals(List.of("38", "6"), column(table, R.id.minuteTextView));
        assertEquals(List.of("2", "0"), column(table, R.id.goalsTextView));
        assertEquals(List.of("Premier League, England", "EURO, Europe"), column(table, R.id.teamTitleTextView));
        // the legend names the columns as they are filled: season, apps (matches), assists, ...
        TextView legend = (TextView) table.getChildAt(table.getChildCount() - 1);
        assertTrue(legend.getText().toString().startsWith("Season · Apps · Assists · Lineups"));
    }

    @Test
    public void theBiographyReadsInBothThemes() throws Exception {
        // The dark pass has to come first: lightTheme is never undone inside the loop, so
        // reversing the order would run both passes in the light theme.
        for (boolean light : new boolean[]{false, true}) {
            if (light) Screens.lightTheme();
            // Each pass opens a new profile, so the theme in force applies when that activity is
            // created.
            View bio = page(openPlayer("4202", "William Saliba"), R.layout.fragment_player_profile_overview);
            assertTrue(Screens.reads(bio.findViewById(R.id.fullNameTextView)));
        }
    }

    @Test
    public void thePlayersPictureComesFromTheBackend() throws Exception {
        // the main screen's start loads the server's config, which switches the player pictures on
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits on subscriptionsEnabled as the sign that the main screen's config has
        // been applied before the profile opens.
        Backend.waitFor(() -> AppState.getInstance().features.subscriptionsEnabled);
        // This launches from the MainActivity rather than from openPlayer's bare launcher, so the
        // profile starts after the config has loaded.
        PlayerProfileActivity.start(main, "4202", "William Saliba");
        Activity profile = Robolectric.buildActivity(PlayerProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView picture = profile.findViewById(R.id.playerProfilePicture);
        // The drawable class is compared by its simple name, so the test needs no compile-time
        // reference to it. A non-null drawable of any other class does not end the wait.
        Screens.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void aSidelinedPlayerShowsWhySinceWhenAndHisReturn() throws Exception {
        Activity profile = openPlayer("4208", "Martin Odegaard");
        View bio = page(profile, R.layout.fragment_player_profile_overview);
        assertEquals(View.VISIBLE, bio.findViewById(R.id.sidelinedTextView).getVisibility());
        // The sidelined text must carry the date the absence started, and the injury text must
        // carry its kind and the expected return.
        assertTrue(text(bio, R.id.sidelinedTextView).contains("12.09.2024"));
        assertTrue(text(bio, R.id.injuryTextView).startsWith("Injured, "));
        assertTrue(text(bio, R.id.injuryTextView).contains("20.10.2024"));
        // four competitions' kinds: domestic league (two seasons), cup, international cup, national team
        TableLayout table = page(profile, R.layout.fragment_player_profile_stats).findViewById(R.id.playerStatsTableLayout);
        // Three rows share the same season, so this check pins the row order and not just the set
        // of seasons.
        assertEquals(List.of("2022/2023", "2023/2024", "2023/2024", "2023/2024", "2023"), column(table, R.id.seasonTextView));
        // Career goals here are the total over all five rows.
        assertEquals("27", text(page(profile, R.layout.fragment_player_profile_overview), R.id.careerGoalsTextView));
    }

    @Test
    public void aPlayerTheBackendDoesNotKnowShowsTheErrorView() throws Exception {
        Activity profile = openPlayer("0", "Nobody");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.notificationNoDataPlayer).getVisibility());
        // The progress bar must also be hidden, so that no loading indicator stays over the error
        // view.
        assertEquals(View.GONE, profile.findViewById(R.id.playerProfileProgressBarLayout).getVisibility());
    }
}
