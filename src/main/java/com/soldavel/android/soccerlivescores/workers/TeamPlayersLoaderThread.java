/*
 * Fetches a competition's top scorers on a background thread. Each "T" line opens a new group
 * named by its single field, and the "P" lines after it are added to that group. A group is stored
 * only when the next "T" arrives or the last line is reached, and only if it has at least one
 * scorer. The list of groups is posted as what 0; any exception posts an empty what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import livescores.core.common.data.app.model.TopScorer;
import livescores.core.common.data.app.model.TopScorersGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the top scorers' "P" player lines under the preceding "T" line into groups (one per
 * table of the competition).
 */
public class TeamPlayersLoaderThread extends Thread {
    private Handler handler = null;
    private Context context;
    private String teamId = "";

    public TeamPlayersLoaderThread(Context c, Handler h, String mId) {
        context = c;
        handler = h;
        teamId = mId;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            List<String> items = ApiClient.getTopScorers(g, teamId);
            int size = items.size();
            List<TopScorersGroup> teamRoster = new ArrayList<TopScorersGroup>();
            TopScorersGroup currTeam = null;
            // An empty reply never enters the loop, so an empty list is posted.
            for (int i = 0; i < size; i++) {
                String str = items.get(i);
                if (str.startsWith("T")) {
                    if (currTeam != null && !currTeam.scorers.isEmpty()) {
                        teamRoster.add(currTeam);
                    }
                    currTeam = new TopScorersGroup();
                    currTeam.name = ModelParser.parseSingleField(str).value;
                } else if (str.startsWith("P")) {
                    TopScorer currPlayer = ModelParser.parsePlayer(context, str);
                    // Lines for which parsePlayer returns null are skipped and do not count toward
                    // keeping a group.
                    if (currPlayer != null) {
                        currTeam.scorers.add(currPlayer);
                    }
                }

                // The last line closes the open group here because no later "T" line will. For
                // example, T, P, T, P gives two groups, while T, T, P gives one, since the first
                // group is empty.
                if ((i + 1) == size) {
                    if (currTeam != null && !currTeam.scorers.isEmpty()) {
                        teamRoster.add(currTeam);
                    }
                }
            }

            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                message.obj = teamRoster;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
