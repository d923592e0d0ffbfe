package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.EventItem;
import lib.sports.live.scores.core.model.SimpleEntry;
import lib.sports.live.scores.core.model.TeamLine;
import livescore.engine.api.client.core.model.EventSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a league's fixtures: groups the match lines ("E") into the sections ("S", a round) they
 * follow and reports, in arg1, how many rows precede the first current row.
 */
public class StandingsLoaderThread extends Thread {
    private Handler handler = null;
    private Context context;
    private String leagueId = "";

    public StandingsLoaderThread(Context c, Handler h, String lI) {
        context = c;
        handler = h;
        leagueId = lI;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            List<String> items = ApiClient.getFixture(g, leagueId);
            int size = items.size();
            List<EventSection> standings = new ArrayList<EventSection>();
            EventSection currStanding = null;
            TeamLine currRow = null;
            int currRowIndex = 0;
            boolean qualAdded = false;
            for (int i = 0; i < size; i++) {
                String str = items.get(i);
                if (str.startsWith("S")) {
                    // A table is flushed when the next "S" line starts; tables without rows are
                    // dropped.
                    if (currStanding != null && !currStanding.items.isEmpty()) {
                        standings.add(currStanding);
                    }
                    currStanding = section(ModelParser.parseSimpleEntry(str));
                    currRow = null;
                } else if (str.startsWith("E")) {
                    if (currRow == null) {
                        currRow = ModelParser.parseTeamLine(context, str, "", "");
                    } else {
                        // A row is compared with the previous row's round and day, to show a
                        // header where they change; a new table resets them to "".
                        currRow = ModelParser.parseTeamLine(context, str, currRow.teamId, currRow.categoryId);
                    }
                    // counts the rows that come before the first current row
                    if (currRow.enabled) {
                        // Counting stops at the first current row in any table, e.g. rows A, B,
                        // then current C give arg1 = 2.
                        qualAdded = true;
                    } else {
                        if (!qualAdded) {
                            currRowIndex++;
                        }
                    }
                    if (currRow != null) {
                        // An "E" line before any "S" line throws here, which ends in what 1.
                        currStanding.items.add(item(currRow));
                    }
                }

                // The last table is flushed on the final line, since no later "S" line follows it.
                if ((i + 1) == size) {
                    if (currStanding != null && !currStanding.items.isEmpty()) {
                        standings.add(currStanding);
                    }
                }
            }

            if (handler != null) {
                Message message = new Message();
                message.arg1 = currRowIndex;
                message.obj = standings;
                message.what = 0;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /** A round: its name heads its matches. */
    private static EventSection section(SimpleEntry entry) {
        EventSection section = new EventSection();
        section.name = entry.name;
        return section;
    }

    /**
     * A match row: the day heads it where the round or the day changes, then the two teams, the
     * score (or the kick-off time) and the referee.
     */
    private static EventItem item(TeamLine line) {
        EventItem item = new EventItem();
        item.showHeader = line.teamChanged;
        item.showTitle = line.categoryChanged;
        item.heading = line.categoryId;
        item.homeName = line.localizedName;
        item.awayName = line.localizedOtherName;
        item.eventName = line.info;
        item.referee = line.detail;
        return item;
    }
}
