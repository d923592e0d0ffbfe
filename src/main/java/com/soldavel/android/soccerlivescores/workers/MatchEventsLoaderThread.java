/*
 * Loads a match's chat on a background thread, together with the match and its league.
 * ApiClient.getChat returns text lines that are dispatched by their first letter: "E" is the
 * event, "L" the league and "M" a chat message. Other lines are ignored. Success posts {messages,
 * warned flag, event, league} as what 0; any exception posts an empty what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.ChatMessage;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;
import java.util.List;

public class MatchEventsLoaderThread extends Thread {
    private Handler handler = null;
    private Context context;
    private String matchId = null;

    public MatchEventsLoaderThread(Context c, Handler h, String mId) {
        context = c;
        handler = h;
        matchId = mId;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            List<ChatMessage> messages = new ArrayList<ChatMessage>();
            boolean isWarned = false;
            List<String> items = ApiClient.getChat(g, matchId);
            Event eventInfo = null;
            League leagueInfo = null;
            int rowIndex = 0;
            // Order matters: an "E" line is parsed with the league read so far, so an "E" that
            // comes before the "L" line gets a null league. A later duplicate of either line
            // replaces the earlier one.
            for (String item : items) {
                if (item.startsWith("E")) {
                    eventInfo = ModelParser.parseEvent(item, context, leagueInfo);
                } else if (item.startsWith("L")) {
                    leagueInfo = ModelParser.parseLeagueLine(context, item);
                } else if (item.startsWith("M")) {
                    ChatMessage tI = ModelParser.parseChatMessage(item);
                    // Positions count "M" lines only. For lines L, E, M, M the two messages get
                    // positions 0 and 1.
                    tI.position = rowIndex;
                    rowIndex++;
                    messages.add(tI);
                    if (tI.type == ChatMessage.TYPE_SYSTEM) {
                        // Once a warning is found the flag stays true. Only system messages that
                        // start with the current user's name followed by " has been warned." set
                        // it.
                        if (!isWarned) {
                            isWarned = tI.message.startsWith(g.user.name + " has been warned.");
                        }
                    }
                }
            }
            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                // The flag is boxed into a Boolean in the array.
                message.obj = new Object[] { messages, isWarned, eventInfo, leagueInfo };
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
