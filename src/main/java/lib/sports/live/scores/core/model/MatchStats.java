/*
 * Holds the statistics of one match for both teams: one TeamStats per side, and per side the
 * starting players and the substitutes who played. Team and player counts are boxed Integers, so a
 * figure the source did not give stays null instead of reading as zero. The four player lists and
 * both TeamStats start null and are only present once assigned.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchStats implements Serializable {
    /**
     * Null until assigned; teamOne and teamTwo pair with the teamOne and teamTwo player lists
     * below.
     */
    public TeamStats teamOneStats;
    public TeamStats teamTwoStats;
    /**
     * Starters only; substitutes who came on are kept apart in teamOneSubstitutesPlayed.
     */
    public ArrayList<Player> teamOnePlayers;
    public ArrayList<Player> teamOneSubstitutesPlayed;
    public ArrayList<Player> teamTwoPlayers;
    public ArrayList<Player> teamTwoSubstitutesPlayed;

    /**
     * Every counter is nullable: a null means not reported, which is not the same as 0. Unboxing a
     * null one into an int throws, so check each value before doing arithmetic, such as adding
     * both sides' possession.
     */
    public static class TeamStats implements Serializable {
        public Integer shots;
        public Integer shotsOnGoal;
        public Integer fouls;
        public Integer corners;
        public Integer offsides;
        public Integer yellowCards;
        public Integer redCards;
        public Integer shotsBlocked;
        public Integer shotsOffGoal;
        public Integer possession;
        public Integer counters;
        public Integer goalKicks;
        public Integer cross;
        public Integer throwIn;
        public Integer treatments;
        public Integer substitution;
        public Integer attacks;
        public Integer dangerousAttacks;
        public Integer freeKicks;
        public Integer shotsOnWoodwork;
        public Integer passes;
        public Integer passAccuracy;
        public Integer tackles;
        public Integer interceptions;
        public Integer clearances;
        public Integer saves;
        public Integer dribbles;
        public Integer aerialDuels;
        public Integer penalties;
        public Integer cards;
    }

    /**
     * A player line of the match. Text fields start empty and count fields start null, so goals ==
     * null means unknown while 0 means none.
     */
    public static class Player implements Serializable {
        public String id = "";
        public String number = "";
        public String name = "";
        public String minuteIn = "";
        public String positionDetail = "";
        public Integer goals;
        public Integer yellowCards;
        public Integer redCards;
        /**
         * Null when no pitch position is given; see Position for its coordinates.
         */
        public Position position;
        public Substitution substitution;
        public ExtraStats extraStats;

        /**
         * type is a position label; x and y are nullable grid coordinates, so both must be checked
         * before placing the player.
         */
        public static class Position implements Serializable {
            public String type = "";
            public Integer x;
            public Integer y;
        }

        /**
         * Present only for a player who was swapped; minute is kept as text as the source gives
         * it.
         */
        public static class Substitution implements Serializable {
            public String minute = "";
        }

        /**
         * Per-player extra figures, each nullable like TeamStats; rating is an Integer, so a
         * fractional rating cannot be held here.
         */
        public static class ExtraStats implements Serializable {
            public Integer minute;
            public Integer redCards;
            public Integer yellowCards;
            public Integer assists;
            public Integer penalty;
            public Integer ownGoals;
            public Integer tackles;
            public Integer wonBalls;
            public Integer shots;
            public Integer shootsOn;
            public Integer offsides;
            public Integer foulsCommitted;
            public Integer penaltiesCommitted;
            public Integer penaltySave;
            public Integer missedPenalty;
            public Integer caughtBall;
            public Integer punchedBall;
            public Integer saves;
            public Integer substitutions;
            public Integer rating;
        }
    }
}
