/*
 * Fetches the standings for a team and tournament, optionally with the event and league they
 * belong to, and turns the JSON into StandingsData with up to three tables (all, home, away), each
 * holding one group per tournament. parseStandings builds a base Row per team, copies it into each
 * table with parseStandingRow and then sorts every group; buildPositionMap maps the all table's
 * position descriptions to palette colors, and applyPositionDeltas paints the rows of every table
 * from that one map. The result is posted as {data, match, league} with what 0, or what 1 on
 * failure.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;
import com.soldavel.android.soccerlivescores.network.NameTranslator;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.StandingsData;
import lib.sports.live.scores.core.model.StandingsData.Group;
import lib.sports.live.scores.core.model.StandingsData.Group.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandingsLoader extends Thread {
    /**
     * Read once when the loader is constructed, not when run starts.
     */
    private AppState model = AppState.getInstance();
    private Handler handler = null;
    private String teamId;
    private String tournamentId;
    private Context context;

    public StandingsLoader(Context context, Handler handler, String teamId, String tournamentId) {
        super();
        this.context = context;
        this.handler = handler;
        this.teamId = teamId;
        this.tournamentId = tournamentId;
    }

    /**
     * Sets each row's color from the map entry for its positionDescription, leaving it unchanged
     * where the entry is missing or 0. With markLabelUsed, a row whose value differs from the
     * previous row's gets separator = true; the first row never does because lastValue starts at
     * -1. Example: values c, c, 0, 0 put a separator on the third row only. A null or empty map
     * leaves every row untouched.
     */
    private static void applyPositionDeltas(List<Row> rows, Map<String, Integer> positionDeltas, boolean markLabelUsed) {
        if (positionDeltas != null && !positionDeltas.isEmpty()) {
            int lastValue = -1;
            int currentValue;
            for (Row r : rows) {
                currentValue = positionDeltas.containsKey(r.positionDescription) ? positionDeltas.get(r.positionDescription) : 0;
                if (currentValue != 0) {
                    r.color = currentValue;
                }
                if (markLabelUsed && lastValue != -1 && lastValue != currentValue) {
                    r.separator = true;
                }
                lastValue = currentValue;
            }
        }
    }

    /**
     * Walks the sorted rows and gives each new position description the next palette color: a
     * description starting within the first rows.size() / 2 rows takes the next upperColors entry,
     * any other the next lowerColors entry, and once a palette runs out 0 is stored, which
     * applyPositionDeltas treats as no color. Example: with 20 rows, a description starting at
     * index 9 uses the upper palette and one starting at index 10 the lower.
     */
    private static Map<String, Integer> buildPositionMap(List<Row> rows) {
        Map<String, Integer> ref_dict = new LinkedHashMap<>();
        String lastValue = "";
        int iterationIndex = 0;
        int colorIndex1 = 0;
        int colorIndex2 = 0;
        Iterator i$ = rows.iterator();
        while (i$.hasNext()) {
            Row r = (Row) i$.next();
            // Only a change from the previous row counts, so a description that reappears after a
            // different one takes the next color and overwrites its entry; empty descriptions get
            // no entry but still update lastValue.
            if (!r.positionDescription.equals(lastValue) && !r.positionDescription.isEmpty()) {
                int color = 0;
                // the upper half of the table takes the first palette, the lower half the second
                if (iterationIndex < rows.size() / 2) {
                    if (colorIndex1 < ThemeColors.upperColors.length) {
                        int colorIndex = colorIndex1;
                        colorIndex1++;
                        color = ThemeColors.upperColors[colorIndex];
                    }
                } else if (colorIndex2 < ThemeColors.lowerColors.length) {
                    int colorIndex3 = colorIndex2;
                    colorIndex2++;
                    color = ThemeColors.lowerColors[colorIndex3];
                }
                ref_dict.put(r.positionDescription, color);
            }
            lastValue = r.positionDescription;
            iterationIndex++;
        }
        return ref_dict;
    }

    /**
     * Returns data with only live set when tournaments is JSON null. Each tournament becomes one
     * Group per table, named after the tournament, with rows added in team order and sorted
     * afterwards. A missing required key throws JSONException, which run turns into what 1.
     */
    private static StandingsData parseStandings(JSONObject json, Context context) throws JSONException {
        StandingsData data = new StandingsData();
        data.live = json.getBoolean("live");
        if (json.isNull("tournaments")) {
            return data;
        }
        // Shared across tournaments: only the first team seen decides which tables exist, and that
        // choice holds for every later team.
        boolean includeColumns = true;
        JSONArray tournaments = json.getJSONArray("tournaments");
        for (int x = 0; x < tournaments.length(); x++) {
            Group homeGroup;
            JSONObject tournament = tournaments.getJSONObject(x);
            String tournamentName = tournament.getString("name");
            JSONArray teams = tournament.getJSONArray("teams");
            Group allGroup = null;
            Group homeGroup2 = null;
            Group awayGroup = null;
            for (int y = 0; y < teams.length(); y++) {
                JSONObject team = teams.getJSONObject(y);
                Row row = new Row();
                row.id = team.getString("id");
                row.name = team.getString("name");
                row.translatedName = NameTranslator.translate(row.name, (Context) context);
                row.positionDescription = team.getString("positionDescription");
                row.score = team.getString("score");
                String scoreState = team.getString("scoreState");
                int obj = -1;
                // The code is matched by hash code and confirmed with equals, so W ends as status
                // 1, L as 2 and D as 3; any other string gives 0 and leaves row.scoreState at its
                // default.
                switch (scoreState.hashCode()) {
                    case 68:
                        if (scoreState.equals("D")) {
                            obj = 2;
                            break;
                        }
                        break;
                    case 76:
                        if (scoreState.equals("L")) {
                            obj = 1;
                            break;
                        }
                        break;
                    case 87:
                        if (scoreState.equals("W")) {
                            obj = 0;
                            break;
                        }
                        break;
                }
                int status;
                switch (obj) {
                    case 0:
                        status = 1;
                        break;
                    case 1:
                        status = 2;
                        break;
                    case 2:
                        status = 3;
                        break;
                    default:
                        status = 0;
                        break;
                }
                if (status != 0) {
                    row.scoreState = status;
                }
                if (!team.isNull("history")) {
                    row.history = ModelParser.parseFirstFive(team.getJSONArray("history"));
                }
                // the first team decides which of the three tables exist
                if (includeColumns) {
                    if (!team.isNull("all")) {
                        data.all = new ArrayList();
                    }
                    if (!team.isNull("home")) {
                        data.home = new ArrayList();
                    }
                    if (!team.isNull("away")) {
                        data.away = new ArrayList();
                    }
                    includeColumns = false;
                }
                // Groups are created lazily, so a tournament with no teams adds no group to any
                // table.
                if (data.all != null) {
                    if (allGroup == null) {
                        allGroup = new Group();
                        allGroup.name = tournamentName;
                        data.all.add(allGroup);
                    }
                    // Only the all table's copy gets the history (showTeam true). Once a table
                    // exists, every later team must carry that table's object, otherwise
                    // getJSONObject throws and the whole load ends with what 1.
                    allGroup.rows.add(parseStandingRow(team.getJSONObject("all"), row, true));
                }
                // homeGroup2 keeps this tournament's home group between teams; homeGroup is the
                // one used for the current team.
                if (data.home != null) {
                    if (homeGroup2 == null) {
                        Group homeGroup3 = new Group();
                        homeGroup3.name = tournamentName;
                        homeGroup = homeGroup3;
                        data.home.add(homeGroup);
                    } else {
                        homeGroup = homeGroup2;
                    }
                    homeGroup.rows.add(parseStandingRow(team.getJSONObject("home"), row, false));
                    homeGroup2 = homeGroup;
                }
                if (data.away != null) {
                    if (awayGroup == null) {
                        awayGroup = new Group();
                        awayGroup.name = tournamentName;
                        data.away.add(awayGroup);
                    }
                    awayGroup.rows.add(parseStandingRow(team.getJSONObject("away"), row, false));
                }
            }
            // Sorting must come before buildPositionMap, because which half a description falls in
            // and where separators go both depend on row order.
            if (allGroup != null) {
                Collections.sort(allGroup.rows, new Row.RowComparator());
                allGroup.colors = buildPositionMap(allGroup.rows);
                applyPositionDeltas(allGroup.rows, allGroup.colors, true);
            }
            if (homeGroup2 != null) {
                Collections.sort(homeGroup2.rows, new Row.RowComparator());
                // Home and away reuse the all table's colors, so a team keeps the color of its
                // zone in the all table; without an all table their colors stay as the Group was
                // created. Separators are set only in the all table.
                if (allGroup != null) {
                    homeGroup2.colors = allGroup.colors;
                }
                applyPositionDeltas(homeGroup2.rows, homeGroup2.colors, false);
            }
            if (awayGroup != null) {
                Collections.sort(awayGroup.rows, new Row.RowComparator());
                if (allGroup != null) {
                    awayGroup.colors = allGroup.colors;
                }
                applyPositionDeltas(awayGroup.rows, awayGroup.colors, false);
            }
        }
        return data;
    }

    /**
     * Builds a fresh Row per table so one table's position, points and other figures never
     * overwrite another's, while identity and score fields are copied from base.
     */
    private static Row parseStandingRow(JSONObject json, Row base, boolean showTeam) throws JSONException {
        if (json == null) {
            return null;
        }
        Row row = new Row();
        row.id = base.id;
        row.name = base.name;
        row.translatedName = base.translatedName;
        row.positionDescription = base.positionDescription;
        row.score = base.score;
        row.scoreState = base.scoreState;
        if (showTeam) {
            row.history = base.history;
        }
        row.position = json.getInt("position");
        row.points = json.getString("points");
        row.form = json.getInt("form");
        row.played = json.getString("played");
        row.wins = json.getString("wins");
        row.draws = json.getString("draws");
        row.defeats = json.getString("defeats");
        row.goalsFor = json.getString("goalsFor");
        row.goalsAgainst = json.getString("goalsAgainst");
        row.goalsDifference = json.getString("goalsDifference");
        return row;
    }

    @Override
    public void run() {
        try {
            String response = ApiClient.getStanding(model, teamId, tournamentId);
            JSONObject json = new JSONObject(response);
            json = json.getJSONObject("response").getJSONObject("items");
            Event match = null;
            League league = null;
            // The Event block is optional; league is parsed first so it can be passed to
            // parseMatchJson, and match and league stay null when their keys are absent.
            if (json.has("Event")) {
                JSONObject jsonEv = json.getJSONObject("Event");
                if (jsonEv.has("league")) {
                    league = ModelParser.parseLeagueJson(context, jsonEv.getJSONObject("league"));
                }
                if (jsonEv.has("event")) {
                    match = ModelParser.parseMatchJson(context, jsonEv.getJSONObject("event"), league);
                }
            }
            StandingsData data = parseStandings(json.getJSONObject("Standings"), context);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                // match and league may each be null; data is always set.
                msg.obj = new Object[] { data, match, league };
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
