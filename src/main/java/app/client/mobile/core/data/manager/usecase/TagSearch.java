/*
 * Edits AppState's page in place with iterators, so events and leagues can be removed during the
 * walk. Every screen holding the same page object sees the reduced data, and the broadcast makes
 * them redraw from it.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * Narrows the watchlist page to the events the user tagged (selected), dropping leagues left
 * without events, and tells the screens as a watchlist update. The next reload brings the whole
 * watchlist back.
 */
public class TagSearch {

    public void search(Context context, ArrayList<String> tags) {
        AppState appState = AppState.getInstance();
        // With no page loaded nothing is filtered, and the failure broadcast goes out instead.
        if (appState.eventsPage != null) {
            List<League> leagues = appState.eventsPage.events;
            Iterator<League> leagueIterator = leagues.iterator();
            while (leagueIterator.hasNext()) {
                League league = leagueIterator.next();
                Iterator<Event> eventIterator = league.events.iterator();
                while (eventIterator.hasNext()) {
                    // Events are matched by id against the tags. An empty tag list removes every
                    // event and so every league, yet the success broadcast still goes out.
                    if (!tags.contains(eventIterator.next().id)) {
                        eventIterator.remove();
                    }
                }
                // A league is checked only after its events are filtered. For example, a league
                // with events 1 and 2 keeps event 2 for tags [2], and the whole league goes for
                // tags [3].
                if (league.events.isEmpty()) {
                    leagueIterator.remove();
                }
            }
        }
        String action = appState.eventsPage != null
                ? "BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS"
                : "BROADCAST_ACTION_WATCHLIST_UPDATE_FAILED";
        // delivered at once: the list shows these leagues, whose events were just taken away
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(action));
    }
}
