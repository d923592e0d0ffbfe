/*
 * Loads the full detail page of a match on a background thread. The two flags are passed unchanged
 * to ApiClient.getEventDetails. Under response.items, "Event" must yield both a league and an
 * event, otherwise the run fails. The "EventDetails" object must also be present. Each of its
 * sections (actions, team histories, head-to-head, prediction, campaign, TV schedule, match info)
 * is optional and stays null when absent or JSON null. Success posts a ten-slot Object[] as what
 * 0; any exception posts an empty what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.WinCounts;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.MatchInfo;
import lib.sports.live.scores.core.model.Odds;
import lib.sports.live.scores.core.model.Votes;
import lib.sports.live.scores.core.model.FirstFive;
import lib.sports.live.scores.core.model.TvInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchDetailsLoaderThread extends Thread {
    private Handler handler = null;
    private Context context;
    private String matchId = "";
    /**
     * Stored from the constructor argument r and sent as the first flag of the request.
     */
    private boolean includeFlag = false;
    /**
     * Stored from p and sent as the second flag.
     */
    private boolean includeFlag2 = false;

    public MatchDetailsLoaderThread(Context c, Handler h, String mId, boolean r, boolean p) {
        context = c;
        handler = h;
        matchId = mId;
        includeFlag = r;
        includeFlag2 = p;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            String str = ApiClient.getEventDetails(g, matchId, includeFlag, includeFlag2);
            JSONObject items = new JSONObject(str);
            JSONObject response = items.getJSONObject("response");
            JSONObject root = response.getJSONObject("items");
            Event eventInfo = null;
            League leagueInfo = null;
            List<?> actions = null;
            FirstFive lineups = null;
            WinCounts winHst = null;
            Votes votes = null;
            Odds odds = null;
            TvInfo tvInfo = null;
            MatchInfo venueInfo = null;

            JSONObject eventJson = null;
            if (root.has("Event")) {
                eventJson = root.getJSONObject("Event");
                if (eventJson.has("league")) {
                    JSONObject json = eventJson.getJSONObject("league");
                    leagueInfo = ModelParser.parseLeagueJson(context, json);
                }
                if (eventJson.has("event")) {
                    JSONObject json = eventJson.getJSONObject("event");
                    eventInfo = ModelParser.parseMatchJson(context, json, leagueInfo);
                }
            }

            // Both parts are required; throwing here routes the run to the catch, so the handler
            // gets what 1 instead of a half-filled result.
            if (eventInfo == null || leagueInfo == null) {
                throw new Exception();
            }

            // Unlike its sections, "EventDetails" itself is mandatory: getJSONObject throws when
            // it is missing.
            JSONObject details = root.getJSONObject("EventDetails");
            // The pair of checks covers both cases: has() is false when the key is absent, and
            // isNull() is true when it holds JSON null.
            if (details.has("actions") && !details.isNull("actions")) {
                JSONArray json = details.getJSONArray("actions");
                actions = ModelParser.parseIncidents(json);
            }
            JSONArray teamOneHistory = null;
            JSONArray teamTwoHistory = null;

            if (details.has("teamOneHistory") && !details.isNull("teamOneHistory")) {
                teamOneHistory = details.getJSONArray("teamOneHistory");
            }
            if (details.has("teamTwoHistory") && !details.isNull("teamTwoHistory")) {
                teamTwoHistory = details.getJSONArray("teamTwoHistory");
            }
            // This runs even when both histories are null, so parseLineupPair always receives the
            // two arrays, each possibly null.
            lineups = ModelParser.parseLineupPair(teamOneHistory, teamTwoHistory);
            if (details.has("teamH2HResults") && !details.isNull("teamH2HResults")) {
                JSONObject json = details.getJSONObject("teamH2HResults");
                winHst = ModelParser.parseWinCounts(json);
            }
            if (details.has("prediction") && !details.isNull("prediction")) {
                JSONObject json = details.getJSONObject("prediction");
                votes = ModelParser.parseVotes(json);
            }
            if (details.has("campaign") && !details.isNull("campaign")) {
                JSONObject json = details.getJSONObject("campaign");
                // The odds are parsed in the format currently set in AppState, so the same reply
                // can render differently after a settings change.
                odds = ModelParser.parseOddsJson(json, g.oddsFormat);
            }
            if (details.has("tvSchedule") && !details.isNull("tvSchedule")) {
                JSONObject json = details.getJSONObject("tvSchedule");
                tvInfo = ModelParser.parseTvInfo(json);
            }
            if (details.has("matchInfo") && !details.isNull("matchInfo")) {
                JSONObject json = details.getJSONObject("matchInfo");
                venueInfo = ModelParser.parseVenueInfo(context, json);
            }
            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                // The order is fixed for receivers: event, league, actions, lineups, head-to-head,
                // votes, odds, TV info, a slot that is always null, and venue info.
                message.obj = new Object[] { eventInfo, leagueInfo, actions, lineups, winHst, votes, odds, tvInfo, null, venueInfo };
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
