/*
 * Mirrors the esports response so that Gson can fill it: groups per league, each with its games.
 * Unlike the other models, these fields have no defaults, so anything missing from the response
 * stays null or 0.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/**
 * A day of the external (esports) games as the esports call returns them (read by Gson): the
 * groups (leagues), each with its games. date is the kick-off in milliseconds as text, time
 * "HH:mm"; status "Not Started", "Started" or "Finished".
 */
public class LeagueGames implements Serializable {
    public GameGroup[] groups;

    public static class GameGroup implements Serializable {
        public long id;
        public String title;
        public Game[] games;
    }

    public static class Game implements Serializable {
        /**
         * Ids are numeric here, unlike the text ids of Event.
         */
        public long id;
        public long homeId;
        public long awayId;
        public String homeName;
        public String awayName;
        public String time;
        public String date;
        public String status;
        public int homeGoals;
        public int awayGoals;
    }
}
