/*
 * Covers how ModelParser turns server data into model objects: pipe-separated event and odds
 * lines, league JSON with nested events, lineup JSON and watchlist ids. Each test builds a small
 * input, parses it with Robolectric's context where formatting needs one, and checks derived
 * fields such as status text, flags, goal strings and formatted odds. The expected-exception tests
 * fix how malformed input behaves. A non-numeric status, missing league flags and a short odds
 * line all throw rather than produce a partial object.
 */
package com.soldavel.android.soccerlivescores.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.Lineups;
import lib.sports.live.scores.core.model.Odds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import shared.football.core.app.constants.MatchStatus;

@RunWith(RobolectricTestRunner.class)
public class ModelParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a full event line in which only the status value and the minute vary. Each test can
     * then drive the status-dependent fields while teams, score, counts and the trailing round
     * stay fixed.
     */
    private static String eventLine(long status, String minute) {
        return "E|e1|t1|Arsenal|t2|Chelsea|" + status + "|" + minute + "|1700000000000|2|1|2|1|0|1|-|-|Derby|1|0|1|1|0|1|1||R5";
    }

    @Test
    public void eventLineBecomesALiveMatchWithItsScoreAndFlags() {
        League league = new League();
        // The league's noLive flag is copied onto the parsed event, which is why this test passes
        // a league.
        league.noLive = true;
        Event event = ModelParser.parseEvent(eventLine(MatchStatus.STATUS_SECOND_HALF.getValue(), "67"), context, league);

        assertEquals("e1", event.id);
        assertEquals("Arsenal", event.teamOneName);
        assertEquals("Chelsea", event.teamTwoLocalizedName);
        assertEquals(2, event.teamOneGoals);
        assertEquals(1, event.teamTwoRedCards);
        assertTrue(event.live);
        assertFalse(event.finished);
        // For a match in progress, the status text is the minute followed by an apostrophe, so 67
        // becomes 67'.
        assertEquals("67'", event.statusText);
        assertFalse(event.hasPenaltyScore);
        assertTrue(event.hasOdds);
        assertTrue(event.hasLineups);
        assertEquals("R5", event.round);
        assertTrue(event.noLive);
    }

    @Test
    public void statusTextFollowsTheStatusBits() {
        // A null league is accepted. Half time and full time give fixed short texts, and a match
        // not yet started shows its kick-off time formatted by DateHelper.
        assertEquals("HT", ModelParser.parseEvent(eventLine(MatchStatus.STATUS_HALF_TIME.getValue(), "45"), context, null).statusText);
        assertEquals("FT", ModelParser.parseEvent(eventLine(MatchStatus.STATUS_FINISHED.getValue(), "90"), context, null).statusText);
        Event notStarted = ModelParser.parseEvent(eventLine(MatchStatus.STATUS_NOT_STARTED.getValue(), "0"), context, null);
        assertTrue(notStarted.notStarted);
        assertEquals(DateHelper.formatTime(context, 1700000000000L), notStarted.statusText);
    }

    @Test(expected = NumberFormatException.class)
    public void eventLineWithATextStatusIsRejected() {
        // The status token must be a number, so text such as live makes the parse throw.
        ModelParser.parseEvent("E|e1|t1|A|t2|B|live|0|1|0|0|0|0|0|0|-|-||0|0|0|0|0|0|0|", context, null);
    }

    @Test
    public void leaguesJsonCarriesTheirEventsAndSkipsEventsWithoutId() throws Exception {
        JSONArray json = new JSONArray("[{\"id\":\"l1\",\"name\":\"Premier League\",\"country\":\"England\","
                + "\"featuredInCountry\":true,\"featured\":false,\"wiki\":{\"entry\":\"PL\",\"language\":\"en\"},"
                + "\"events\":[{\"id\":\"e9\",\"statusId\":" + MatchStatus.STATUS_FINISHED.getValue() + ",\"participants\":"
                + "[{\"id\":\"t1\",\"name\":\"Arsenal\",\"goals\":3},{\"id\":\"t2\",\"name\":\"Chelsea\"}]},{\"name\":\"no id\"}]}]");
        // The second event has no id and is skipped, so only one of the two events reaches the
        // league.
        ArrayList<League> leagues = ModelParser.parseLeagues(context, json);

        assertEquals(1, leagues.size());
        League league = leagues.get(0);
        assertTrue(league.hasWiki);
        assertTrue(league.featuredInCountry);
        assertEquals(1, league.events.size());
        Event event = league.events.get(0);
        // Goals come out as strings, and a participant without a goals field is shown as a dash
        // rather than zero.
        assertEquals("3", event.teamOneGoalString);
        assertEquals("-", event.teamTwoGoalString);
        assertTrue(event.finished);
    }

    @Test(expected = org.json.JSONException.class)
    public void leagueWithoutTheFeaturedFlagsIsRejected() throws Exception {
        // featuredInCountry and featured are read as required fields, so a league without them
        // makes the whole parse fail.
        ModelParser.parseLeagues(context, new JSONArray("[{\"id\":\"l1\"}]"));
    }

    @Test
    public void oddsLineIsFormattedInTheUsersFormat() {
        StringBuilder line = new StringBuilder("O|p1|e1|Book|0|1|1|2.5|l1|3.0|l2|3.2|lx");
        // The line needs thirteen leading tokens plus ten price-and-label pairs. The loop appends
        // those pairs, labelled m1 to m10.
        for (int i = 1; i <= 10; i++) line.append("|1.5|m").append(i);
        Odds odds = ModelParser.parseOdds(line.toString(), "fractional");

        // In fractional format a decimal price shows as one less, written as a fraction: 2.5
        // becomes 3/2 and 3.0 becomes 2/1.
        assertEquals("3/2", odds.oneFormatted);
        assertEquals("2/1", odds.twoFormatted);
        assertEquals("Book", odds.bookmaker);
        assertEquals("m10", odds.label10);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void oddsLineMissingPricesIsRejected() {
        // A line that ends before its prices makes the parser read past the last token, which
        // throws instead of leaving the prices empty.
        ModelParser.parseOdds("O|p1|e1|Book|0|1|1|2.5", "decimal");
    }

    @Test
    public void lineupsAreCompleteOnlyWithElevenPlacedPlayersASide() throws Exception {
        JSONArray placed = new JSONArray();
        // Both sides share this one array of eleven players, each with an x and y position.
        for (int i = 0; i < 11; i++) placed.put(new JSONObject().put("id", "p" + i).put("position", new JSONObject().put("x", 1).put("y", 2)));
        JSONObject json = new JSONObject().put("lineupConfirmed", "YES").put("teamOnePlayers", placed).put("teamTwoPlayers", placed)
                .put("teamOneInactivePlayers", new JSONArray("[{\"id\":\"i\",\"position\":{\"type\":\"I\"}},{\"id\":\"x\",\"position\":{\"type\":\"G\"}}]"));
        // Only one of the two inactive entries is kept, so the entries are filtered by their
        // position type.
        Lineups lineups = ModelParser.parseLineups(json);
        assertTrue(lineups.confirmed);
        assertTrue(lineups.complete);
        assertEquals(1, lineups.teamOneInactivePlayers.size());

        // Both sides hold the same array, so removing one player's position leaves each side
        // without eleven placed players, and the lineup becomes incomplete.
        placed.getJSONObject(0).remove("position");
        assertFalse(ModelParser.parseLineups(json).complete);
    }

    @Test
    public void watchlistIdsKeepOnlyEventEntries() {
        ArrayList<String> ids = new ArrayList<>();
        ids.add("E|11");
        ids.add("T|22");
        ids.add("E|33");
        // Only entries with the E| prefix are kept, and the prefix is stripped.
        assertEquals("[11, 33]", ModelParser.filterEventIds(ids).toString());
    }
}
