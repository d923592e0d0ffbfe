/*
 * Carries the game details payload that Gson fills from the game details call. It holds the odds
 * markets, each with its bets, and three lists of past games: each team's last games and their
 * meetings with each other. Fields the payload lacks keep their Java defaults, so ids and goals
 * read 0 and arrays and strings read null.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/**
 * The details of a match as the game details call returns them (read by Gson): its odds markets,
 * both teams' last games and their head-to-head games. teamId is the home team's id.
 */
public class MatchDetails implements Serializable {
    public long teamId;
    public String leagueName;
    public String webUrl;
    /**
     * Null when the payload has no odds; readers must check before iterating.
     */
    public OddsMarket[] oddsMarkets;
    /**
     * Each list may be null or empty independently of the other two.
     */
    public PastGame[] homeLastGames;
    public PastGame[] awayLastGames;
    public PastGame[] headToHeadGames;

    /** A market such as "3Way Result" with its bets: label "%1%", "%X%" or "%2%" and the odds as text. */
    public static class OddsMarket implements Serializable {
        public long id;
        public String name;
        public String provider;
        public Bet[] bets;
    }

    /**
     * One outcome of a market; value stays text, so callers parse it themselves if they need a
     * number.
     */
    public static class Bet implements Serializable {
        public String label;
        public String value;
    }

    public static class PastGame implements Serializable {
        public String date;
        public String status;
        public long homeTeamId;
        public long awayTeamId;
        public String homeTeam;
        public String awayTeam;
        /**
         * Plain ints, so a game with no score reads 0-0 rather than null.
         */
        public int homeGoals;
        public int awayGoals;
        /**
         * Null when the payload gives no competition for the game.
         */
        public Competition competition;
    }

    public static class Competition implements Serializable {
        public String name;
    }
}
