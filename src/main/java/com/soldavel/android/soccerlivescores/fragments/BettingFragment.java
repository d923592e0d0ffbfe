/*
 * Builds the betting view in code, with no layout file: a vertical column of text lines inside a
 * ScrollView. The two team names stored in AppSettings select the match from AppState's loaded
 * leagues. Each of the match's odds markets then becomes a header line followed by one line of its
 * bets.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.MatchDetails;

/**
 * The betting data of one match (BettingActivity's content): the odds markets of the loaded match
 * between AppSettings.bettingTeamOne and bettingTeamTwo, one line per market ("name (provider)")
 * followed by its bets ("label value"). Without such a match or odds it says there is no data.
 */
public class BettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels and rounds the result; at density 2.0 the padding is 32 px on
        // every side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        rows.setPadding(padding, padding, padding, padding);
        AppSettings settings = AppSettings.getInstance();
        // The match is looked up again each time the view is created, so the view shows whatever
        // AppState holds at that moment.
        Event event = find(settings.bettingTeamOne, settings.bettingTeamTwo);
        // Any missing link (no match, no details, no markets, or an empty market array) ends in
        // the single no-data line.
        if (event == null || event.details == null || event.details.oddsMarkets == null || event.details.oddsMarkets.length == 0) {
            addLine(rows, getString(R.string.parts_no_data));
        } else {
            for (MatchDetails.OddsMarket market : event.details.oddsMarkets) {
                // A market without a provider shows only its name, not the name followed by
                // "(null)".
                addLine(rows, market.provider == null ? market.name : market.name + " (" + market.provider + ")");
                StringBuilder bets = new StringBuilder();
                // A market whose bets are null still gets its header line and an empty bets line.
                for (MatchDetails.Bet bet : market.bets == null ? new MatchDetails.Bet[0] : market.bets) {
                    if (bets.length() > 0) {
                        // Three spaces go between bets and none before the first, so a result
                        // market reads like "1 2.10   X 3.40   2 3.00".
                        bets.append("   ");
                    }
                    // labels come as "%1%", "%X%", "%2%"
                    bets.append(bet.label.replace("%", "")).append(' ').append(bet.value);
                }
                addLine(rows, bets.toString());
            }
        }
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(rows);
        return scroll;
    }

    /** The loaded match of the two teams (by name), or null. */
    static Event find(String teamOne, String teamTwo) {
        // Walks leagues and events in order and returns the first event whose home and away names
        // both equal the given ones; the order must match, so swapped team names find nothing.
        for (League league : AppState.getInstance().leagues) {
            for (Event event : league.events) {
                if (event.teamOneName.equals(teamOne) && event.teamTwoName.equals(teamTwo)) {
                    return event;
                }
            }
        }
        // No loaded event matched; onCreateView turns this null into the no-data line.
        return null;
    }

    private void addLine(LinearLayout rows, String text) {
        TextView line = new TextView(getActivity());
        line.setText(text);
        rows.addView(line);
    }
}
