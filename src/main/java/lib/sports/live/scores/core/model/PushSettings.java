/*
 * Holds the server's push settings: one on or off switch and the flags that decide what is added
 * to the watchlist by itself.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** The server's push settings: whether pushes are on, and what joins the watchlist by itself. */
public class PushSettings implements Serializable {
    public boolean enabled;
    /**
     * Created with the object, so flags is never null after construction unless a caller replaces
     * it.
     */
    public PushFlags flags = new PushFlags();

    /**
     * Sets only the switch; both watchlist flags start false.
     */
    public PushSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public static class PushFlags implements Serializable {
        public boolean addLeaguesToWatchlist;
        public boolean addTeamsToWatchList;
    }
}
