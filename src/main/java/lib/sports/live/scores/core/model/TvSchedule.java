/*
 * Models the TV schedule as nested lists: days, each with leagues, each with its televised
 * matches. Every list starts empty, so walking the tree needs no null checks except on
 * TvLeague.league.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The TV schedule: by day, then by league, the matches on TV (each Event carries its channelLogo). */
public class TvSchedule implements Serializable {
    public List<TvDay> days = new ArrayList<>();

    /**
     * Holds no date of its own; a day is known only by its place in days.
     */
    public static class TvDay implements Serializable {
        public List<TvLeague> leagues = new ArrayList<>();
    }

    public static class TvLeague implements Serializable {
        /**
         * Null unless set; events keep insertion order.
         */
        public League league;
        public List<TvEvent> events = new ArrayList<>();
    }

    /** A match on TV: a list item whose event carries the channel. */
    public static class TvEvent extends EventItem implements Serializable {
    }
}
