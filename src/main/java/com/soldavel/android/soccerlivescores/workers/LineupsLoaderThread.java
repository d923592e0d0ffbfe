package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.LineupPlayer;
import lib.sports.live.scores.core.model.Lineups;
import lib.sports.live.scores.core.model.Updater;
import lib.scores.data.core.model.entities.Lineup;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Each instance serves one request: the constructor stores the context, handler and match id that
 * run reads.
 */
public class LineupsLoaderThread extends Thread {
	private Handler handler = null;
    private Context context;
	private String matchId = "";

	public LineupsLoaderThread(Context c, Handler h, String mId) {
        context = c;
		handler = h;
		matchId = mId;
	}

	@Override
	public void run() {
		try {
			AppState g = AppState.getInstance();
			String str = ApiClient.getLineups(g, matchId);
			JSONObject items = new JSONObject(str);
			JSONObject response = items.getJSONObject("response");
			JSONObject root = response.getJSONObject("items");
			Lineups lineups = ModelParser.parseLineups(root.getJSONObject("Lineups"));
            Event eventInfo = null;
            League leagueInfo = null;
            // Without "Event" both the event and the league stay null and are still posted.
            if (root.has("Event")) {
                JSONObject jsonLeague = root.getJSONObject("Event");
                if (jsonLeague.has("league")) {
                    JSONObject json = jsonLeague.getJSONObject("league");
                    leagueInfo = ModelParser.parseLeagueJson(context, json);
                }
                if (jsonLeague.has("event")) {
                    JSONObject json = jsonLeague.getJSONObject("event");
                    eventInfo = ModelParser.parseMatchJson(context, json, leagueInfo);
                }
            }
            if (handler != null) {
				Message message = new Message();
				message.what = 0;
				// The conversion runs inside the try, so a failure in toLineup also ends in what
				// 1.
				message.obj = new Object[] { toLineup(lineups), eventInfo, leagueInfo };
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}

		}
	}

	/**
	 * The lineups as the lineup panel reads them: starters, substitutes who came on and the bench
	 * of each side (the feed names no coaches).
	 */
	private static Lineup toLineup(Lineups lineups) {
		// Team one maps to home and team two to away. Substitutes who played become "substitutes"
		// and those who did not become "bench".
		Lineup lineup = new Lineup();
		lineup.homeStarters = toUpdaters(lineups.teamOnePlayers);
		lineup.awayStarters = toUpdaters(lineups.teamTwoPlayers);
		lineup.homeSubstitutes = toUpdaters(lineups.teamOneSubstitutesPlayed);
		lineup.awaySubstitutes = toUpdaters(lineups.teamTwoSubstitutesPlayed);
		lineup.homeBench = toUpdaters(lineups.teamOneSubstitutesNotPlayed);
		lineup.awayBench = toUpdaters(lineups.teamTwoSubstitutesNotPlayed);
		return lineup;
	}

	/**
	 * Builds a new list in the same order as players; an empty input gives an empty list.
	 */
	private static ArrayList<Updater> toUpdaters(ArrayList<LineupPlayer> players) {
		ArrayList<Updater> updaters = new ArrayList<>();
		for (LineupPlayer player : players) {
			Updater updater = new Updater();
			updater.playerId = player.id;
			updater.name = player.name;
			updater.number = player.number;
			updater.yellowCards = player.yellowCards;
			updater.redCards = player.redCards;
			// The goal text counts as scored only when it is neither empty nor "0". For example,
			// "2" gives true, while "0" and "" give false.
			updater.scored = !player.goals.isEmpty() && !player.goals.equals("0");
			updater.substituted = player.substituted;
			// replacedBy and minute carry the substitution's player id and minute exactly as the
			// feed gave them.
			updater.replacedBy = player.substituteId;
			updater.minute = player.substitutedMinute;
			updaters.add(updater);
		}
		return updaters;
	}
}
