/*
 * Holds the watchlist leagues; setEvents turns a null argument into a new empty list instead of
 * storing null.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The watchlist's matches, by league. */
public class EventsPage implements Serializable {
    public List<League> events = new ArrayList<>();

    public void setEvents(ArrayList<League> leagues) {
        events = leagues != null ? leagues : new ArrayList<League>();
    }

    public boolean isEmpty() {
        return events.isEmpty();
    }
}
