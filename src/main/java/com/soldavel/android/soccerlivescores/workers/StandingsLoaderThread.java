package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.StandingsGroup;
import lib.sports.live.scores.core.model.StandingsRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups standings lines into tables and reports, in arg1, how many rows precede the first current
 * row.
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
            List<StandingsGroup> standings = new ArrayList<StandingsGroup>();
            StandingsGroup currStanding = null;
            StandingsRow currRow = null;
            int currRowIndex = 0;
            boolean qualAdded = false;
            for (int i = 0; i < size; i++) {
                String str = items.get(i);
                if (str.startsWith("S")) {
                    // A table is flushed when the next "S" line starts; tables without rows are
                    // dropped.
                    if (currStanding != null && !currStanding.rows.isEmpty()) {
                        standings.add(currStanding);
                    }
                    currStanding = ModelParser.parseSimpleEntry(str);
                    currRow = null;
                } else if (str.startsWith("E")) {
                    if (currRow == null) {
                        currRow = ModelParser.parseTeamLine(context, str, "", "");
                    } else {
                        // A row with no own section inherits the previous row's title and
                        // subtitle; a new table resets them to "".
                        currRow = ModelParser.parseTeamLine(context, str, currRow.sectionTitle, currRow.sectionSubtitle);
                    }
                    // counts the rows that come before the first current row
                    if (currRow.current) {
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
                        currStanding.rows.add(currRow);
                    }
                }

                // The last table is flushed on the final line, since no later "S" line follows it.
                if ((i + 1) == size) {
                    if (currStanding != null && !currStanding.rows.isEmpty()) {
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
}
