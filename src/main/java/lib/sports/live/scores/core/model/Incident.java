/*
 * Records one match event: its action, the running score, the time, the player and assist
 * involved, and homeTeam telling which side; three action names are given as constants.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class Incident implements Serializable {
    public static final String PENALTY_SCORED_ACTION = "penaltyScored";
    public static final String PENALTY_MISSED_ACTION = "penaltyMissed";
    public static final String SUBSTITUTION_ACTION = "substitution";

    public String action = "";
    public String score = "";
    public String time = "";
    public String playerId = "";
    public String playerName = "";
    public String assistName = "";
    public boolean homeTeam;
}
